/*
 * Holds a parent view and a clip rectangle, and can report whether a child clipped to that
 * rectangle would be drawn at all.
 */
package app.expandable.animation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ItemClipper {

    public final View parent;
    public final Rect clipRect;
    /**
     * Not read or written by any code in this class.
     */
    public boolean clipped;

    public ItemClipper(ViewGroup viewGroup) {
        this.parent = viewGroup;
        this.clipRect = new Rect();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ItemClipper(clipRect=");
        sb.append(this.clipRect);
        sb.append(",skipDraw=");
        Rect rect = this.clipRect;
        // drawing is skipped when the clip rect is empty or lies outside the parent
        sb.append(rect.isEmpty() || rect.top >= this.parent.getHeight() || rect.bottom <= 0);
        sb.append(')');
        return sb.toString();
    }
}
