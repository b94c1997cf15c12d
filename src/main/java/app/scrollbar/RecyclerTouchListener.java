/*
 * Sets the list's seek bar to INVISIBLE, which keeps its layout space, two seconds after each
 * finger lift on the RecyclerView, posting through the list.
 */
package app.scrollbar;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public final class RecyclerTouchListener implements View.OnTouchListener {
    public final RecyclerView recyclerView;
    public final VerticalSeekbar seekbar;

    public RecyclerTouchListener(RecyclerView recyclerView, VerticalSeekbar seekbar) {
        this.recyclerView = recyclerView;
        this.seekbar = seekbar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.postDelayed(
                    () -> seekbar.setVisibility(View.INVISIBLE),
                    2000L);
        }
        // Returning false keeps the RecyclerView's own touch handling.
        return false;
    }
}
