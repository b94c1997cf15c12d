/*
 * Keeps a ShadowStyle, Bounds and an anti-aliased SRC_OVER Paint, and draws its list of Shape
 * layers onto a canvas in the order they were added.
 */
package app.heatmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.draw.Shape;

import shape.Bounds;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import render.Renderable;

import style.ShadowStyle;

public final class ShadowListRenderer implements Renderable
{
    public final ShadowStyle style;

    public final Paint paint;
    public final Bounds bounds;
    /**
     * Raw list. draw casts each element to Shape, so anything else added here throws
     * ClassCastException.
     */
    public final ArrayList layers;

    public ShadowListRenderer(ShadowStyle shallowStyle, Bounds bounds)
    {
        Intrinsics.checkNotNullParameter(shallowStyle, "style");
        this.style = shallowStyle;
        this.bounds = bounds;
        this.layers = new ArrayList();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and SRC_OVER composites each layer over the existing
        // pixels.
        this.paint = new Paint(1);
        this.paint.setAntiAlias(true);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Path shapePath, Path shadowPath)
    {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(shapePath, "shapePath");
        Intrinsics.checkNotNullParameter(shadowPath, "shadowPath");

        // Each layer gets the caller's paint and paths, not the paint field. An empty list leaves
        // the canvas unchanged.
        Iterator iterator = this.layers.iterator();
        
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            ((Shape) iterator.next()).draw(canvas, paint, shapePath, shadowPath);
        }
    }
    
}
