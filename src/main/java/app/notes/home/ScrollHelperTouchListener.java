/*
 * Flags a RecyclerSeekListener as dragging while the seek bar is pressed and, on each press,
 * resets the bar's maximum to the list's scrollable distance. It returns false so the bar still
 * handles the touch itself.
 */
package app.notes.home;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scrollbar.RecyclerSeekListener;

public final class ScrollHelperTouchListener implements View.OnTouchListener {
    public final RecyclerSeekListener rvScrollHelper;

    public ScrollHelperTouchListener(RecyclerSeekListener recyclerSeekListener) {
        this.rvScrollHelper = recyclerSeekListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        RecyclerSeekListener helper = this.rvScrollHelper;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions leave the dragging flag
        // unchanged.
        if (event.getAction() == 0) {
            helper.dragging = true;
            // Match the seek bar range to the list's scrollable height.
            RecyclerView recyclerView = helper.recyclerView;
            // A range of 5000 with an extent of 1200 gives a max of 3800; a list that fits its
            // viewport gives 0, and the bar keeps its old max.
            int max = Math.max(0, recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent());
            if (max > 0) {
                helper.seekbar.setMax(max);
            }
        }
        if (event.getAction() == 1) {
            helper.dragging = false;
        }
        return false;
    }
}
