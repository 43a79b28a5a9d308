/*
 * Downloads the file at the call's "url" with DownloadManager, waits for the completion broadcast
 * carrying that download's id, then opens the downloaded file with the package installer and
 * resolves the call. The call is rejected if DownloadManager gives no URI for the finished
 * download. The call stays pending until the matching broadcast arrives.
 */
package vn.rendatix.caosukontum.appcan;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ApkInstaller")
public class ApkInstallerPlugin extends Plugin {

    @PluginMethod
    public void install(final PluginCall call) {
        final DownloadManager dm = getActivity().getSystemService(DownloadManager.class);
        final long id = dm.enqueue(new DownloadManager.Request(Uri.parse(call.getString("url", ""))));
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every download, so broadcasts for other ids
                // are ignored and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                // Unregistering first, even on failure, makes the receiver handle this download
                // once and keeps it from outliving the call.
                getActivity().unregisterReceiver(this);
                Uri apk = dm.getUriForDownloadedFile(id);
                if (apk == null) {
                    call.reject("Không tải được tệp cài đặt");
                    return;
                }
                // The read-permission flag lets the installer open the content URI it is given.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apk, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                call.resolve();
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }
}
