/*
 * Drives the web screen's loadingBar from WebView load progress. The value is set on each update,
 * and the bar is hidden once progress reaches 100.
 */
package app.ideas;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallalin.now.modules.web.WebActivity;

public final class BaseWebChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public BaseWebChromeClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        WebActivity webActivity = this.activity;
        // 8 is View.GONE. Nothing in this class makes the bar visible again for a later load.
        if (i == 100) {
            webActivity.getActBinding().loadingBar.setVisibility(8);
        }
        webActivity.getActBinding().loadingBar.setProgress(i);
        super.onProgressChanged(webView, i);
    }
}
