/*
 * Watches touches on a nested scroll view only to schedule hiding its seek bar, and leaves the
 * event for the view itself.
 */
package app.scrollbar;

import android.view.MotionEvent;
import android.view.View;


import com.zallalin.now.widget.NotAutoNestedScrollView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public final class NestedScrollTouchListener implements View.OnTouchListener {
    public final NotAutoNestedScrollView scrollView;
    public final VerticalSeekbar seekbar;

    public NestedScrollTouchListener(NotAutoNestedScrollView scrollView, VerticalSeekbar seekbar) {
        this.scrollView = scrollView;
        this.seekbar = seekbar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is matched. ACTION_CANCEL and every other action schedule nothing, and
        // each lift posts its own delayed job.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The seek bar, shown while scrolling, hides two seconds after the finger lifts.
            scrollView.postDelayed(
                    () -> seekbar.setVisibility(View.GONE),
                    2000L);
        }
        // Returning false leaves the event unconsumed, so the scroll view's own touch handling
        // still runs.
        return false;
    }


}
