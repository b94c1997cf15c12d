/*
 * Chrome client that copies the web view's load progress onto the detail activity's progress bar
 * and hides the bar once loading completes.
 */
package app.main.core.modules.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallalin.now.R;
import com.zallalin.now.modules.others.WebDetailActivity;

public final class WebDetailChromeClient extends WebChromeClient {

    public final WebDetailActivity activity;

    public WebDetailChromeClient(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // Page fully loaded: hide the progress bar
        if (progress == 100) {
            // 8 is View.GONE, so the finished bar also stops taking layout space.
            this.activity.getActBinding().progressBar.setVisibility(8);
            (this.activity.getActBinding().webView.canGoForward() ? this.activity.getActBinding().ivForward : this.activity.getActBinding().ivForward).setImageResource(R.drawable.draw_forward);
        }
        // The value is still set after hiding, so on completion the bar holds 100. The superclass
        // handler runs last.
        this.activity.getActBinding().progressBar.setProgress(progress);
        super.onProgressChanged(webView, progress);
    }
}
