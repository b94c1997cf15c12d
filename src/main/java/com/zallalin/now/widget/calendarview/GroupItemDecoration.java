/*
 * Reserves a gap above every row that starts a group and draws that group's title into the gap.
 * titleOf asks the adapter which rows start groups, and both getItemOffsets and onDraw use it, so
 * the gap and the text land on the same rows.
 */
package com.zallalin.now.widget.calendarview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Draws the day title of each group above the group's first row. */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * System display density, used to turn the dp sizes below into pixels.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupItemDecoration() {
        paint.setColor(Color.GRAY);
        paint.setTextSize(13 * density);
    }

    private String titleOf(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // There is no title when the adapter is another kind or the view has no adapter position,
        // for example while it is being removed.
        if (!(adapter instanceof GroupRecyclerAdapter) || position == RecyclerView.NO_POSITION) {
            return null;
        }
        return ((GroupRecyclerAdapter<?, ?>) adapter).groupTitleAt(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first row of a group gets 28 dp of top space; every other row gets none.
        outRect.top = titleOf(view, parent) != null ? (int) (28 * density) : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleOf(child, parent);
            if (title != null) {
                // The baseline sits 9 dp above the row's top, inside the 28 dp gap.
                c.drawText(title, child.getLeft() + 12 * density, child.getTop() - 9 * density, paint);
            }
        }
    }
}
