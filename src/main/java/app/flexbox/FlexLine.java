/*
 * Mutable record of one line of flex items, with public counts, sizes, indices and flags filled in
 * by layout code. It also keeps a bounding box that grows to enclose each child passed to
 * updateBounds.
 */
package app.flexbox;

import android.view.View;

import java.util.ArrayList;

public final class FlexLine {
    public float totalFlexGrow;
    public int mainSize;
    public int crossSize;
    public int itemCount;
    public int firstIndex;
    public int lastIndex;
    public float crossSizeRatio;
    public int dividerLength;
    public int flexLineIndex;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean isLastFlexLine;
    public boolean isFirstFlexLine;
    public int totalLength;
    public int paddingStart;
    public final ArrayList items;

    /**
     * Widens the box to cover the child plus its margins and the given padding, and never shrinks
     * it. The child's layout params must implement FlexItem, or the cast throws
     * ClassCastException.
     */
    public final void updateBounds(View child, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        FlexItem layoutParams = (FlexItem) child.getLayoutParams();
        this.left = Math.min(this.left, (child.getLeft() - layoutParams.getMarginLeft()) - paddingLeft);
        this.top = Math.min(this.top, (child.getTop() - layoutParams.getMarginTop()) - paddingTop);
        this.right = Math.max(this.right, child.getRight() + layoutParams.getMarginRight() + paddingRight);
        this.bottom = Math.max(this.bottom, child.getBottom() + layoutParams.getMarginBottom() + paddingBottom);
    }

    /**
     * Starting left and top at MAX_VALUE and right and bottom at MIN_VALUE makes the first
     * updateBounds call take the child's edges outright: a child at left 10 with margin 2 and
     * padding 4 sets left to 4.
     */
    public FlexLine() {
        this.left = Integer.MAX_VALUE;
        this.top = Integer.MAX_VALUE;
        this.right = Integer.MIN_VALUE;
        this.bottom = Integer.MIN_VALUE;
        this.items = new ArrayList();
    }
}
