/*
 * Feeds the WebView's load progress, from 0 to 100, into the activity's progress bar.
 */
package app.core.common.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallalin.now.modules.others.EditWebActivity;

/** Chrome client of EditWebActivity's page: moves the page's progress bar and hides it once the page is loaded. */
public final class EditWebChromeClient extends WebChromeClient {
    public final EditWebActivity activity;

    public EditWebChromeClient(EditWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.getBinding().wvprogressbar.setProgress(newProgress);
        // Only a value of 100 hides the bar, and nothing here shows it again, so later loads move
        // a hidden bar.
        if (newProgress == 100) {
            activity.getBinding().wvprogressbar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
