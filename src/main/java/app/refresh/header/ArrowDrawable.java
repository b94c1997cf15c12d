/*
 * Draws a filled downward-pointing arrow that fills its bounds, reusing one Path across draws and
 * the paint set up by BasePaintDrawable.
 */
package app.refresh.header;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import drawable.BasePaintDrawable;

public final class ArrowDrawable extends BasePaintDrawable {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path arrowPath = new Path();

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        int i = this.cachedWidth;
        Path path = this.arrowPath;
        // The path is rebuilt only when the bounds size changes.
        if (i != width || this.cachedHeight != height) {
            // f is the shaft thickness, computed as width*30/225 in integer math, so a width of
            // 225 gives 30 and a width of 100 gives 13; sqrt is f times cos 45 degrees, the offset
            // of the slanted head edges.
            float f = ((width * 30) / 225);
            path.reset();
            float sqrt = f * 0.70710677f;
            float f2 = width;
            float f3 = f2 / 2.0f;
            float f4 = height;
            path.moveTo(f3, f4);
            float f5 = f4 / 2.0f;
            path.lineTo(0.0f, f5);
            float f6 = f5 - sqrt;
            path.lineTo(sqrt, f6);
            float f7 = f3 - (f / 2.0f);
            // f8 is where the shaft meets the head; with height 300 and f 30 it is 300 - 42.4 -
            // 15, about 242.6.
            float f8 = (f4 - (f / 0.70710677f)) - (f / 2.0f);
            path.lineTo(f7, f8);
            path.lineTo(f7, 0.0f);
            float f9 = f3 + (f / 2.0f);
            path.lineTo(f9, 0.0f);
            path.lineTo(f9, f8);
            path.lineTo(f2 - sqrt, f6);
            path.lineTo(f2, f5);
            path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.drawPath(path, this.paint);
    }
}
