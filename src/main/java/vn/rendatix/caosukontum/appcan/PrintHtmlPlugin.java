/*
 * Prints caller-supplied HTML by loading it into an off-screen WebView on the UI thread, then,
 * once the page has loaded, passing that WebView's print adapter to the system print dialog with
 * A4 media in portrait or landscape. The call resolves as soon as the dialog is requested, not
 * when printing finishes.
 */
package vn.rendatix.caosukontum.appcan;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * PrintHtmlPlugin — in HTML bằng một WebView ẩn và PrintManager của hệ thống (khổ A4, dọc hoặc ngang).
 */
@CapacitorPlugin(name = "PrintHtml")
public class PrintHtmlPlugin extends Plugin {

    /**
     * Kept in a field so the WebView stays referenced while it loads; each print call replaces it.
     */
    private WebView printView;

    @PluginMethod
    public void print(final PluginCall call) {
        final String html = call.getString("html", "");
        final String name = call.getString("name", "BaoCao");
        // getBoolean can return null, so Boolean.TRUE.equals turns a null value into false.
        final boolean landscape = Boolean.TRUE.equals(call.getBoolean("landscape", false));

        // A WebView must be created and driven on the UI thread; an exception thrown here rejects
        // the call.
        getActivity().runOnUiThread(() -> {
            try {
                printView = new WebView(getActivity());
                printView.setWebViewClient(new WebViewClient() {
                    // Chỉ mở hộp In sau khi WebView đã tải xong HTML
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        PrintManager pm = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
                        PrintDocumentAdapter adapter = view.createPrintDocumentAdapter(name);
                        PrintAttributes.Builder ab = new PrintAttributes.Builder()
                            .setMediaSize(landscape ? PrintAttributes.MediaSize.ISO_A4.asLandscape() : PrintAttributes.MediaSize.ISO_A4);
                        pm.print(name, adapter, ab.build());
                        call.resolve();
                    }
                });
                printView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                call.reject("Không mở được hộp In: " + e.getMessage());
            }
        });
    }
}
