/*
 * Mirrors the WebView's page-load progress onto the article screen's progress bar in the binding
 * of the activity given at construction. The value is set on every update, and the bar is hidden
 * once loading reaches 100.
 */
package app.ideas;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zallalin.now.modules.web.ArticleDetailActivity;

public final class ArticleChromeClient extends WebChromeClient {
    public final ArticleDetailActivity activity;

    public ArticleChromeClient(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        ArticleDetailActivity articleDetailActivity = this.activity;
        // Progress 100 means the page has finished, so the bar is removed from layout (8 is
        // View.GONE). Its value is still set to 100 below.
        if (i == 100) {
            ((ProgressBar) articleDetailActivity.getActBinding().thirdDivider).setVisibility(8);
        }
        ((ProgressBar) articleDetailActivity.getActBinding().thirdDivider).setProgress(i);
        super.onProgressChanged(webView, i);
    }
}
