package app.draw;

import render.Renderable;

import shape.Bounds;
import shape.CornerRadii;
import shape.MutableColor;

public abstract class Shape implements Renderable {
    public MutableColor center;
    public Bounds bounds;
    public int alpha;
    public final CornerRadii margin;
    public boolean enabled;
    public MutableColor startPoint;
    public MutableColor endPoint;
    public float x;
    public float y;
    public boolean visible;

    public Shape() {
        MutableColor p1 = new MutableColor((Object)null);
        this.center = p1;
        this.bounds = new Bounds(0.0F, 0.0F, 0.0F, 0.0F);
        // Alpha starts at 255 and enabled starts true; startPoint, endPoint and the position
        // fields keep Java defaults.
        this.alpha = 255;
        this.margin = new CornerRadii(0.0F, 0.0F, 0.0F, 0.0F);
        this.enabled = true;
    }

    // Moves the bounds so that they keep their size
    public final void setLeft(float left) {
        // setLeft writes to bounds.left and moves right by the same offset, so left-to-right
        // width stays the same; e.g. left 10, right 30, new left 4 gives left 4, right 24.
        final float offset = this.bounds.left - left;
        this.bounds.left = left;
        this.bounds.right -= offset;
    }

    public final void setTop(float top) {
        // setTop writes to bounds.top and shifts bottom by the same amount, keeping the height.
        final float offset = this.bounds.top - top;
        this.bounds.top = top;
        this.bounds.bottom -= offset;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
