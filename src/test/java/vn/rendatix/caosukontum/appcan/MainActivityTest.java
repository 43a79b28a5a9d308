/*
 * Robolectric tests that reach plugins through the activity's name-keyed plugin map. Each test
 * checks that a PluginCall stays pending until its asynchronous event: a page finishing loading,
 * or a download-complete broadcast. Each test then waits on the call as a future.
 */
package vn.rendatix.caosukontum.appcan;

import static android.app.DownloadManager.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.PluginCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setupActivity runs onCreate, which fills the plugin map from the registered plugin classes.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void printResolvesOnceTheHtmlIsLoaded() throws Exception {
        PluginCall call = new PluginCall(new JSONObject().put("html", "<p>In</p>"));
        PrintHtmlPlugin plugin = (PrintHtmlPlugin) activity.plugins.get("PrintHtml");
        plugin.print(call);
        WebView view = ReflectionHelpers.getField(plugin, "printView");
        assertEquals("<p>In</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertFalse(call.isDone());
        // Finishing the page load should resolve the call. get(0, SECONDS) fails the test with a
        // timeout if the call is not done, and with an ExecutionException if it was rejected.
        shadowOf(view).getWebViewClient().onPageFinished(view, null);
        call.get(0, SECONDS);
    }

    @Test
    public void installOpensTheInstallerAfterTheDownload() throws Exception {
        PluginCall call = new PluginCall(new JSONObject().put("url", "https://x.vn/a.apk"));
        ((ApkInstallerPlugin) activity.plugins.get("ApkInstaller")).install(call);
        Request request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals("https://x.vn/a.apk", shadowOf(request).getUri().toString());
        // Only a successful request gets a file URI from the shadow DownloadManager; otherwise the
        // plugin would reject.
        shadowOf(request).setStatus(STATUS_SUCCESSFUL);
        // Id 0 is the id of the first enqueued request, the one read back by getRequest(0).
        activity.sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE).putExtra(EXTRA_DOWNLOAD_ID, 0L));
        // The receiver runs on the main looper, so the broadcast is handled only once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        call.get(0, SECONDS);
        // launchFlags=0x1 is FLAG_GRANT_READ_URI_PERMISSION.
        assertEquals("content://downloads/all_downloads/0#Intent;type=application/vnd.android.package-archive;"
            + "launchFlags=0x1;end", shadowOf(activity).getNextStartedActivity().toUri(0));
    }
}
