/*
 * Draws a filled circle inscribed in the shape's bounds. It can first draw a blurred, offset
 * shadow circle and afterwards an outline stroke. The shadow color and blur mask are built on the
 * first shadowed draw that finds shadowColor null, then kept in shadowColor and blurFilter for
 * later draws. x sets the blur radius, the shadow's offset and how much the shadow shrinks. The
 * caller's paint and paths are reset and reused for each pass.
 */
package drawable.shadow;

import util.ToastUtils;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.draw.Shape;

import graphics.blur.BlurMaskFactory;

import shape.MutableColor;

/**
 * Circle shape with an optional blurred shadow and outline.
 */
public final class ShadowShape extends Shape
{
    /**
     * Mask filter for the shadow pass, created together with shadowColor and reused while
     * shadowColor stays set.
     */
    public BlurMaskFilter blurFilter;

    @Override
    public final void draw(Canvas canvas, Paint paint, Path shapePath, Path shadowPath)
    {
        if (enabled == false)
            return;
            
        // The shadow pass runs only when both x and shadowAlpha are positive.
        if (x > 0F && shadowAlpha > 0F) {
    			if (shadowColor == null) {
    				int alpha = Color.alpha(805306368);
    				int red = Color.red(805306368);
    				int green = Color.green(805306368);
    				int blue = Color.blue(805306368);
    				shadowAlpha = alpha;
    				MutableColor createdColor;
    				if (x <= 0.0F) {
    					createdColor = null;
    				} else {
    					// Shadow alpha is derived from where the radius lies in the blur range
    					float fraction = ToastUtils.mapRange(x, BlurMaskFactory.minRadius, BlurMaskFactory.maxRadius, 0.0F, 1.0F);
    					// For fraction in 0..1 the alpha falls linearly from 60 to 15: fraction 0
    					// gives 60, 1 gives 15, and 0.5 gives 7.5 + 30 = 37.5, rounded to 38.
    					float scaledAlpha = fraction * 15.0F + (60.0F - Math.abs(fraction * 60.0F));
    					createdColor = new MutableColor(alpha, red, green, blue);
    					// Math.round(NaN) would quietly return 0, so NaN is rejected here instead.
    					if (Float.isNaN(scaledAlpha)) {
    						throw new IllegalArgumentException("Cannot round NaN value.");
    					}
    					int roundedAlpha = Math.round(scaledAlpha);
    					// The color is flagged dirty only when rounding actually changes its
    					// alpha.
    					if (roundedAlpha != createdColor.alpha) {
    						createdColor.dirty = true;
    					}
    					createdColor.alpha = roundedAlpha;
    				}
    				shadowColor = createdColor;
    				blurFilter = BlurMaskFactory.createBlurMaskFilter(x);
    			}

    			ToastUtils.resetPaint(paint);
    			paint.setShader(null);
    			paint.setStyle(Paint.Style.FILL);
    			paint.setMaskFilter(blurFilter);

    			MutableColor argbColor = shadowColor;
    			int colorOrDefault = argbColor != null ? argbColor.getArgb() : 805306368;
    			paint.setColor(colorOrDefault);

    			shadowPath.rewind();
    			// With x = 10 the shadow moves 0.9 right and 3.5 down, and its radius shrinks by
    			// 2.5.
    			shadowPath.addCircle(
    				centerX() + (x - (x * 0.1f)) * 0.1f, 
    				centerY() + (x * 0.35f), 
    				radius() + (-0.25f * x), 
    				Path.Direction.CCW
    			);

    			canvas.drawPath(shadowPath, paint);
    		}

    		ToastUtils.resetPaint(paint);
    		paint.setStyle(Paint.Style.FILL);
    		paint.setColor(color.getArgb());

    		shapePath.rewind();
    		shapePath.addCircle(
    			centerX(), 
    			centerY(),
    			radius(), 
    			Path.Direction.CCW
    		);

    		canvas.drawPath(shapePath, paint);
    		// The outline needs visible true, a positive width y and a non-null endPoint, and it
    		// strokes the same path as the fill.
    		if (this.visible && this.y > 0.0F) {
    			MutableColor strokeColor = this.endPoint;
    			if (strokeColor != null) {
    				ToastUtils.resetPaint(paint);
    				paint.setStyle(Paint.Style.STROKE);
    				paint.setStrokeWidth(this.y);
    				paint.setColor(strokeColor.getArgb());
    				canvas.drawPath(shapePath, paint);
    				return;
    			}
    		}
    }

    public final float centerX() {
        return (this.bounds.left + this.bounds.right) * 0.5F;
    }

    public final float centerY() {
        return (this.bounds.top + this.bounds.bottom) * 0.5F;
    }

    /**
     * Using the shorter side keeps the circle inside non-square bounds: for 100 by 60 the radius
     * is 30.
     */
    public final float radius() {
        return Math.min(this.bounds.right - this.bounds.left, this.bounds.bottom - this.bounds.top) * 0.5F;
    }
}
