/*
 * Drives a RecyclerView from a vertical seek bar and installs a RecyclerTouchListener on the list
 * at construction. RecyclerScrollListener reads this object's public fields, so dragging is shared
 * between bar-driven and list-driven updates.
 */
package app.scrollbar;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public final class RecyclerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VerticalSeekbar seekbar;
    public final RecyclerView recyclerView;
    public boolean dragging = false;
    public int progress = 0;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (dragging && seekBar.isEnabled()) {
            // scrollBy is relative, so the target progress becomes a delta from the current
            // offset. At offset 600, progress 900 scrolls by 300, and progress 200 scrolls by
            // -400. A zero delta skips the call.
            int dest = progress - recyclerView.computeVerticalScrollOffset();
            if (dest != 0) {
                recyclerView.scrollBy(0,dest);
            }
        }

        // Runs on every change, including programmatic ones made by RecyclerScrollListener.
        seekBar.setVisibility(View.VISIBLE);

    }

    public RecyclerSeekListener(RecyclerView view, VerticalSeekbar seekbar) {
        this.seekbar = seekbar;
        recyclerView = view;
        view.setOnTouchListener(new RecyclerTouchListener(view, seekbar));
    }
}
