/*
 * Puts the editor's bars back after a scroll made in code. It resets the input menu's slide offset
 * and shows the app bar again unless the search bar is open.
 */
package app.ui.base.edit.listener;

import android.view.View;

import com.zallalin.now.modules.edit.SuperEditActivity;

/**
 * Runs after a jump to a match: the jump scrolls the panes, and the scroll listeners slide the
 * bottom bar away on a downward scroll, so the bar and the app bar are put back in view.
 */
public final class RefreshPreviewTask implements Runnable {
    public final SuperEditActivity activity;

    public RefreshPreviewTask(SuperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.lyInputMenu.setTranslationY(0f);
        // The app bar is left as it is while the search bar is visible.
        if (activity.binding.lySearch.getVisibility() != View.VISIBLE) {
            activity.binding.appbar.setVisibility(View.VISIBLE);
        }
    }
}
