// Stand-in for im.delight.android.webview.AdvancedWebView (no registry serves it): a WebView
// that can load an HTML string. Obfuscated name used by the app: a(String) = loadHtml(String).
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadHtml(html) */
    public void a(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
