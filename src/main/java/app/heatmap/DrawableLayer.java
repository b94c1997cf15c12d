/*
 * A Renderable that holds a style, bounds and a list of shapes. draw hands the caller's canvas,
 * paint and both paths to each shape in list order, so later shapes paint over earlier ones. An
 * empty list draws nothing.
 */
package app.heatmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.draw.Shape;

import chart.Renderable;

import model.ShadowStyle;

import shape.Bounds;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawableLayer implements Renderable {
    public final ShadowStyle style;
    public final Bounds shape;
    public final ArrayList shapes = new ArrayList();
    public final Paint paint;

    public DrawableLayer(ShadowStyle shadowStyle, Bounds bounds) {
        Lu4e28i.ILL_2.Ilil(shadowStyle, "style");
        this.style = shadowStyle;
        this.shape = bounds;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint2 = new Paint(1);
        paint2.setAntiAlias(true);
        // SRC_OVER composites the drawn pixels over what is already on the canvas.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.paint = paint2;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint2, Path path, Path path2) {
        Lu4e28i.ILL_2.Ilil(canvas, "canvas");
        Lu4e28i.ILL_2.Ilil(paint2, "paint");
        Lu4e28i.ILL_2.Ilil(path, "shapePath");
        Lu4e28i.ILL_2.Ilil(path2, "shadowPath");
        // Each element is cast to Shape, so an element of any other type throws ClassCastException
        // mid-draw.
        Iterator it = this.shapes.iterator();
        while (it.hasNext()) {
            ((Shape) it.next()).draw(canvas, paint2, path, path2);
        }
    }
}
