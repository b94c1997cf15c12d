/*
 * Keeps an owner's seek bar in step with a RecyclerView's scrolling. On each scroll callback it
 * reads the owner's dragging flag, bar and list.
 */
package app.scrollbar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerSeekListener owner;

    public RecyclerScrollListener(RecyclerSeekListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView v, int dx, int dy) {

        // Skips updates while the owner is dragging or the bar is disabled.
        if (!owner.dragging && owner.seekbar.isEnabled()) {
            RecyclerView view = owner.recyclerView;
            // Max is the content range minus the visible extent: range 5000 and extent 1200 give
            // max 3800, and the current offset becomes the progress. A list that fits on screen
            // gives 0 or less and leaves the bar untouched.
            int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
            int dif = Math.max(0, range);
            if (dif > 0) {
                owner.seekbar.setMax(dif);
                owner.seekbar.setProgress(view.computeVerticalScrollOffset());
                owner.seekbar.setVisibility(View.VISIBLE);
            }
        }

    }
}
