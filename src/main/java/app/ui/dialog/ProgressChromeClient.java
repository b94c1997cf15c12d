/*
 * Watches page load progress in a ReadWebView and schedules follow-up work once loading finishes.
 */
package app.ui.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallalin.now.widget.ReadWebView;

import app.ui.ConfirmPanel;

public final class ProgressChromeClient extends WebChromeClient {
    public final ReadWebView webView;
    public final ShareDialog owner;

    public ProgressChromeClient(ReadWebView webView, ShareDialog owner) {
        super();
        this.webView = webView;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Only a progress of 100 schedules the task, which runs one second later on the UI thread
        // through postDelayed; each report of 100 posts its own task.
        if (newProgress == 100) {
            View pageView = webView;
            // The posted ConfirmPanel is built from the page view, the value 2 and this client.
            pageView.postDelayed(new ConfirmPanel(pageView, 2, this), 1000L);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public static final int INITIAL_PROGRESS = 0;
}
