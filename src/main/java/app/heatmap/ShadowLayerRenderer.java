/*
 * Holds a list of Shape layers along with a ShadowStyle and Bounds, and paints the layers in list
 * order when drawn. A static helper blends the style's startColor and endColor using a factor that
 * mapRange derives from a step and a span.
 */
package app.heatmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.draw.Shape;

import shape.Bounds;
import shape.MutableColor;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import render.Renderable;

import style.ShadowStyle;

import util.ToastUtils;

public final class ShadowLayerRenderer implements Renderable {
    public final Paint paint;
    public final ShadowStyle style;
    public final Bounds bounds;
    public final float alphaScale;
    /**
     * alphaScale and layerCount are fixed at 0.55 and 4 for every instance.
     */
    public final int layerCount;

    /**
     * Untyped list. draw casts each element to Shape, so any other element throws
     * ClassCastException when drawn.
     */
    public final ArrayList layers;

    public ShadowLayerRenderer(ShadowStyle style, Bounds bounds) {
        Intrinsics.checkNotNullParameter(style, "style");
        this.style = style;
        this.bounds = bounds;
        this.alphaScale = 0.55f;
        this.layerCount = 4;
        this.layers = new ArrayList();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. SRC_OVER blends new pixels over what the canvas already
        // holds.
        this.paint = new Paint(1);
        this.paint.setAntiAlias(true);

        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    /**
     * mapRange turns i and f into the factor that blend uses between startColor and endColor.
     * ofNullable wraps each style colour before the blend.
     */
    public static MutableColor blendColor(int i, float f, ShadowStyle shapeStyle)
    {
        float mappedFactor = ToastUtils.mapRange(i, 0.0f, f, 0.0f, 1.0f);
        return MutableColor.ColorFactory.blend(MutableColor.ColorFactory.ofNullable(shapeStyle.startColor), MutableColor.ColorFactory.ofNullable(shapeStyle.endColor), mappedFactor);
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Path shapePath, Path shadowPath) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(shapePath, "shapePath");
        Intrinsics.checkNotNullParameter(shadowPath, "shadowPath");

        // Layers draw in insertion order with the caller's paint and paths, so later layers cover
        // earlier ones. An empty list draws nothing.
        Iterator it = this.layers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Shape shape = (Shape) it.next();

            shape.draw(canvas, paint, shapePath, shadowPath);
        }
    }

}
