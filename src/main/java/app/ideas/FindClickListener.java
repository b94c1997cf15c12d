/*
 * One click-listener class serves three controls of the detail screen's in-page search and
 * navigation, chosen by the which code fixed at construction. A value of 0 opens the find bar, 1
 * moves the WebView forward when it has forward history, and any other value closes the find bar
 * and resets the search.
 */
package app.ideas;

import android.view.View;

import com.zallalin.now.modules.web.WebDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import util.ToastUtils;
import app.binding.WebDetailBinding;

public final class FindClickListener implements View.OnClickListener {
    public final WebDetailActivity activity;
    /**
     * Selects the action. Every value other than 0 and 1 falls into the closing branch.
     */
    public final int which;

    public FindClickListener(WebDetailActivity webDetailActivity, int i) {
        this.which = i;
        this.activity = webDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        WebDetailActivity webDetailActivity = this.activity;
        switch (i) {
            case 0:
                WebDetailActivity.Companion companion = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                // 0 is View.VISIBLE. Focus then moves to the find input so the user can type the
                // query right away.
                webDetailActivity.getBinding().findBar.setVisibility(0);
                webDetailActivity.getBinding().findInput.requestFocus();
                webDetailActivity.getBinding().findInput.setFocusable(true);
                webDetailActivity.getBinding().findInput.setFocusableInTouchMode(true);
                return;
            case 1:
                WebDetailActivity.Companion companion2 = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                // Without forward history, the click does nothing.
                if (webDetailActivity.getBinding().updatewv.canGoForward()) {
                    WebDetailBinding binding = webDetailActivity.getBinding();
                    binding.updatewv.goForward();
                    return;
                }
                return;
            default:
                WebDetailActivity.Companion companion3 = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                // Clears highlighted matches, resets the counter to 0/0 and empties the query
                // before hiding the bar. Reopening the bar therefore starts from a blank search.
                webDetailActivity.getBinding().updatewv.clearMatches();
                webDetailActivity.getBinding().findCount.setText("0/0");
                webDetailActivity.getBinding().findInput.setText("");
                webDetailActivity.getBinding().findBar.setVisibility(8);
                // Hides the soft keyboard that the focused input had brought up.
                ToastUtils.hideKeyboard(webDetailActivity);
                return;
        }
    }
}
