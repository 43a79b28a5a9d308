/*
 * Registers three native plugins (print, APK installer, Edge TTS) so the Capacitor bridge can
 * expose them to web code.
 */
package vn.rendatix.caosukontum.appcan;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Đăng ký các plugin (phải đứng TRƯỚC super.onCreate)
        registerPlugin(PrintHtmlPlugin.class);
        registerPlugin(ApkInstallerPlugin.class);
        registerPlugin(EdgeTtsPlugin.class);
        // The bridge is built here and picks up the plugins registered above.
        super.onCreate(savedInstanceState);
    }
}
