/*
 * Sets up one anti-aliased paint with source-over blending, two empty paths and an empty
 * renderable list. It then passes paint and paths to RenderData through ToastUtils.execute and
 * marks itself ready.
 */
package app.draw;

import util.ToastUtils;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import render.Renderable;

import shape.RenderData;

import java.util.ArrayList;

public final class ShapeRenderer {
    public final Paint paint;
    public final Path fillPath;
    public final Path strokePath;
    public final ArrayList<Renderable> shapes;
    public final boolean ready;

    public ShapeRenderer() {
        Paint paint1 = new Paint(1);
        paint1.setAntiAlias(true);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Paint it = paint1;

        this.paint = it;
        this.fillPath = new Path();
        this.strokePath = new Path();
        this.shapes = new ArrayList<>();

        // The lambda reads the paint and both paths, so those fields must be assigned before this
        // call.
        ToastUtils.execute(() -> new RenderData(this.paint, this.fillPath, this.strokePath));

        this.ready = true;
    }
}
