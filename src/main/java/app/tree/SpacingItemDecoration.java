/*
 * Spaces RecyclerView rows: each item gets twice the spacing above and the spacing on both sides,
 * with none below. The gap between neighbours is therefore 2 × spacing.
 */
package app.tree;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears outRect, and every side is then overwritten.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 0;
        outRect.top = this.spacing * 2;
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
