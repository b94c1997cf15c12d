/*
 * point only wraps new PointF(x, y). log is one static list shared by every caller; its reference
 * is final, but its contents change as points are added.
 */
package app.points;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Points of the tree link curves: point(x, y), and the log the curve drawer appends its points to. */
public final class PointUtils {
    public static final List<PointF> log = new ArrayList<>();

    private PointUtils() {
    }

    public static PointF point(float x, float y) {
        return new PointF(x, y);
    }
}
