/*
 * Positions and draws a touch-driven shadow overlay made of a border layer and four surrounding
 * layers, and reports where it lands to the renderer's other touch consumers. onTouchDown starts a
 * press and onTouchEvent follows it; both hand the touch point to layoutLayers, which moves the
 * border to centre on that point, fits the other layers around it and then notifies each
 * ShadowTouchConsumer in the ShapeRenderer. setPressed turns every layer's enabled flag on or off
 * together, and draw paints the layers only while pressed is true.
 */
package app.heatmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.draw.Shape;
import app.draw.ShapeRenderer;

import shape.Bounds;
import shape.Dimension;

import kotlin.jvm.internal.Intrinsics;

import layer.DavUrls;
import layer.EditorBase;

import render.Renderable;
import render.ShadowTouchConsumer;
import render.ShadowTouchHandler;

import util.ToastUtils;

public final class MaterialShadowLayer implements Renderable, ShadowTouchHandler {

    /**
     * Outer area that the layers are fitted into. It starts as all zeros, and this class only
     * reads it.
     */
    public final Bounds bounds = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);
    /**
     * Starts false, so both touch methods return at once until a caller sets it to true.
     */
    public boolean enabled;
    public boolean pressed;

    public final float cornerRadius;
    public Dimension offset = new Dimension(0.0f, 0.0f);

    /**
     * Starts true. When it is false, setPressed keeps innerLayer disabled even during a press.
     */
    public boolean ambientEnabled;

    public final EditorBase ambientShadowLayer;
    public final EditorBase keyShadowLayer;
    public final EditorBase rimLayer;
    public final EditorBase innerLayer;
    public final DavUrls borderLayer;

    /**
     * The second argument becomes cornerRadius. In layoutLayers it sets the width of innerLayer
     * and the height of keyShadowLayer and ambientShadowLayer.
     */
    public MaterialShadowLayer(float f, float f2) {
        this.cornerRadius = f2;

        this.ambientEnabled = true;
        this.keyShadowLayer = new EditorBase();
        this.ambientShadowLayer = new EditorBase();
        this.innerLayer = new EditorBase();
        this.rimLayer = new EditorBase();

        this.borderLayer = new DavUrls();
    }

    @Override
    public final void onTouchDown(MotionEvent motionEvent, float x, float y, Rect rect, ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!this.enabled) {
            return;
        }

        if (this.pressed || !this.enabled) {
            return;
        }
        
        // A press starts only when none is active, so a repeated down does not relayout. Consumers
        // receive the fixed action code 11 here, not the event's own action.
        setPressed(true);
        layoutLayers(rect, x, y, shapeRenderer, 11);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent, float x, float y, Rect rect, ShapeRenderer shapeRenderer) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!this.enabled) return;
        if (!this.pressed) return;
        
        // Up, cancel and outside end the press; every event still relayouts the layers.
        int action = motionEvent.getAction();
        if ((action == 1 || action == 3 || action == 4) && this.pressed && this.enabled) {
            setPressed(false);
        }

        // This runs after pressed is cleared, so the final up, cancel or outside event still sends
        // its position and action to consumers.
        layoutLayers(rect, x, y, shapeRenderer, motionEvent.getAction());
    }

    /**
     * Every layer's enabled flag is made to follow z. innerLayer is the one exception: it also
     * depends on ambientEnabled, which is checked below.
     */
    public final void setPressed(boolean z) {
        this.pressed = z;
        this.keyShadowLayer.enabled = z;
        this.ambientShadowLayer.enabled = z;
        Shape shape = this.innerLayer;
        shape.enabled = z;

        Shape shape2 = this.rimLayer;
        shape2.enabled = z;

        // ambientEnabled gates innerLayer, not ambientShadowLayer. With ambientEnabled false,
        // innerLayer stays off even when z is true.
        if (this.ambientEnabled) {
            shape.enabled = z;
        } else {
            shape.enabled = false;
        }

        shape2.enabled = z;
        this.borderLayer.enabled = z;
    }

    /**
     * Moves the border to centre on (x, y), places the other four layers from the border's new
     * values, and forwards the action code i to the other consumers. The border is always updated
     * before the layers that read its getWidth, getX or getHeight, so those layers see the moved
     * border.
     */
    public final void layoutLayers(Rect rect, float x, float y, ShapeRenderer shapeRenderer, int i) {
        float leftNormalized = ToastUtils.mapRange(rect.left, 0.0f, -this.bounds.left, 0.0f, this.bounds.left);
        float topNormalized = ToastUtils.mapRange(rect.top, 0.0f, -this.bounds.top, 0.0f, this.bounds.top);

        // offsetRight and offsetBottom add the offset field to bounds minus rect. For example,
        // bounds.left 10, offset.width 5 and rect.left 3 give offsetRight 12.
        float offsetLeft = (this.bounds.left - rect.left) - leftNormalized;
        float offsetRight = (this.bounds.left + this.offset.width) - rect.left;
        float offsetTop = (this.bounds.top - rect.top) - topNormalized;
        float offsetBottom = (this.bounds.top + this.offset.height) - rect.top;

        DavUrls border = this.borderLayer;

        // The border keeps its current width and only moves. A width of 40 at x = 100 gives left
        // 80 and right 120.
        float halfWidth = (border.bounds.right - border.bounds.left) / 2.0F;
        border.bounds.left = x - halfWidth;
        border.bounds.right = x + halfWidth;

        Shape shape = this.innerLayer;
        // innerLayer is cornerRadius wide, and rimLayer copies its horizontal span on the next
        // lines.
        shape.bounds.left = border.getWidth() - ((shape.bounds.right - shape.bounds.left) / 2.0F);

        shape.bounds.right = shape.bounds.left + this.cornerRadius;
        Shape shape2 = this.rimLayer;

        shape2.bounds.left = shape.bounds.left;
        shape2.bounds.right = shape.bounds.right;
        Shape shape3 = this.keyShadowLayer;

        // keyShadowLayer runs from bounds.left to border.getWidth() minus getX, and
        // ambientShadowLayer runs from getWidth() plus getX to bounds.right.
        shape3.bounds.right = border.getWidth() - border.getX();
        shape3.bounds.left = this.bounds.left;

        Shape shape4 = this.ambientShadowLayer;
        shape4.bounds.left = border.getWidth() + border.getX();

        shape4.bounds.right = this.bounds.right;

        float halfHeight = ((border.bounds.bottom - border.bounds.top) / 2.0F);

        // The border is recentred on y with its height unchanged, before any layer reads
        // border.getHeight().
        border.bounds.top = y - halfHeight;
        border.bounds.bottom = y + halfHeight;
        float topShift = shape.bounds.top - this.bounds.top;
        shape.bounds.top = this.bounds.top;
        shape.bounds.bottom -= topShift;
        shape.bounds.bottom = border.getHeight() - border.getX();

        shape2.bounds.top = border.getHeight() + border.getX();
        shape2.bounds.bottom = this.bounds.bottom;
        // Both layers are cornerRadius tall and centred on border.getHeight(). With cornerRadius 8
        // and getHeight 50, each spans 46 to 54.
        shape3.bounds.top = border.getHeight() - (this.cornerRadius / 2.0F);

        shape3.bounds.bottom = shape3.bounds.top + this.cornerRadius;
        shape4.bounds.top = border.getHeight() - (this.cornerRadius / 2.0F);
        shape4.bounds.bottom = shape4.bounds.top + this.cornerRadius;
        Bounds bounds = border.bounds;

        // These are read after all layout, so consumers get the border's final values.
        float width = border.getWidth();
        float height = border.getHeight();

        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // Notify every other touch consumer of the renderer about the new border position.
        for (Renderable renderable : shapeRenderer.shapes) {
            // The layer never notifies itself. Renderables that are not ShadowTouchConsumer are
            // skipped.
            if (!(renderable instanceof ShadowTouchConsumer) || Intrinsics.areEqual(renderable, this)) {
                continue;
            }

            ((ShadowTouchConsumer) renderable).onTouchConsumed(i, bounds, width, height, offsetLeft, offsetRight, offsetTop, offsetBottom);
        }
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Path shapePath, Path shadowPath) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(shapePath, "shapePath");
        Intrinsics.checkNotNullParameter(shadowPath, "shadowPath");

        // Nothing is drawn outside a press, whatever the layers' own enabled flags are.
        if (!this.pressed) return;
        
        // Layers are painted in this order, so the border, drawn last, appears on top of the four
        // others.
        this.keyShadowLayer.draw(canvas, paint, shapePath, shadowPath);
        this.ambientShadowLayer.draw(canvas, paint, shapePath, shadowPath);
        this.innerLayer.draw(canvas, paint, shapePath, shadowPath);
        this.rimLayer.draw(canvas, paint, shapePath, shadowPath);
        
        this.borderLayer.draw(canvas, paint, shapePath, shadowPath);
    }

}
