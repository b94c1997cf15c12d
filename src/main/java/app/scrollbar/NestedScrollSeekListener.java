/*
 * Links a vertical seek bar to a NotAutoNestedScrollView. Construction installs a
 * NestedScrollTouchListener on the scroll view and captures the view's first child. Progress
 * changes scroll the view to the progress as a y offset while the dragging flag is set, and every
 * progress change, dragged or not, makes the bar visible.
 */
package app.scrollbar;

import android.view.View;
import android.widget.SeekBar;

import com.zallalin.now.widget.NotAutoNestedScrollView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public final class NestedScrollSeekListener implements SeekBar.OnSeekBarChangeListener, NotAutoNestedScrollView.ScrollViewListener {

    public final VerticalSeekbar seekbar;
    public final NotAutoNestedScrollView scrollView;
    public final View child;
    public boolean dragging;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (dragging) {
            // This is an absolute scroll: progress 300 moves to y = 300, and x stays 0.
            scrollView.scrollTo(0, progress);
        }
        seekBar.setVisibility(View.VISIBLE);
    }

    public NestedScrollSeekListener(NotAutoNestedScrollView scrollView, VerticalSeekbar seekbar) {
        this.seekbar = seekbar;
        this.scrollView = scrollView;
        scrollView.setOnTouchListener(new NestedScrollTouchListener(scrollView, seekbar));
        // Read once at construction, so a child added later is not seen.
        child = scrollView.getChildAt(0);
    }
}
