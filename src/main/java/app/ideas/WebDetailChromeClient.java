/*
 * Feeds load progress from the detail WebView into its progress bar. When a page finishes, it also
 * hides the bar, sets the forward-button icon and restores the saved vertical scroll position.
 */
package app.ideas;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallalin.now.R;
import com.zallalin.now.modules.web.WebDetailActivity;

import app.binding.WebDetailBinding;

public final class WebDetailChromeClient extends WebChromeClient {
    public final WebDetailActivity activity;

    public WebDetailChromeClient(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        WebDetailActivity webDetailActivity = this.activity;
        if (i == 100) {
            webDetailActivity.getBinding().progressBar.setVisibility(8);
            webDetailActivity.getBinding().updatewv.canGoForward();
            webDetailActivity.getBinding().forwardButton.setImageResource(R.drawable.forward);
            // Only a positive scrollY is restored; zero or less leaves the page where it loaded.
            // The horizontal position is always set to 0.
            if (webDetailActivity.scrollY > 0) {
                WebDetailBinding binding = webDetailActivity.getBinding();
                int i2 = webDetailActivity.scrollY;
                binding.updatewv.scrollTo(0, i2);
            }
        }
        webDetailActivity.getBinding().progressBar.setProgress(i);
        super.onProgressChanged(webView, i);
    }
}
