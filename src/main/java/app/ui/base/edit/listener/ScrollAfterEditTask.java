/*
 * Scrolls the preview down by the combined heights of two hidden measuring views. It must run
 * after those views have been laid out.
 */
package app.ui.base.edit.listener;

import com.zallalin.now.modules.edit.SuperEditActivity;

/**
 * Scrolls the super editor's preview to the end of the text rendered into its hidden measuring
 * views (the title copy and the text before the match), so the match shows at the top.
 */
public final class ScrollAfterEditTask implements Runnable {
    public final SuperEditActivity activity;

    public ScrollAfterEditTask(SuperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, heights of 120 and 480 scroll to y 600. Views not yet measured report 0, so
        // the scroll does not move.
        activity.binding.scrollViewpre.scrollTo(0, activity.binding.titleNo.getHeight() + activity.binding.tvPreNo.getHeight());
    }
}
