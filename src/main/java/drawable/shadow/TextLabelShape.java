/*
 * Draws one string at the top-left of its bounds using its own paint rather than the paint passed
 * to draw. The typeface, alignment and text size setters only mark the shape dirty. The next
 * enabled draw then rebuilds the paint in updatePaint and resizes bounds to the measured text. As
 * a result, bounds.right and bounds.bottom match the text only after such a draw.
 */
package drawable.shadow;

import util.ToastUtils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.draw.Shape;

import heatmap.ShadowAlignment;

/**
 * Shape that draws a text label at the top-left corner of its bounds.
 */
public final class TextLabelShape extends Shape {
	public final String text;
	
	public final Paint paint;
	
	public boolean dirty;
	
	public Typeface typeface;
	
	public ShadowAlignment alignment;
	
	public final Rect textBounds;
	
	public float textSize;
	
	public final void setTypeface(Typeface value) {
		typeface = value;
		dirty = true;
	}
	
	public final void setAlignment(ShadowAlignment value) {
		alignment = value;
		dirty = true;
	}
	
	public final void setTextSize(float variable) {
		textSize = variable;
		dirty = true;
	}
	
	public TextLabelShape(Paint paint, String text) {
		this.text = text;
		this.paint = paint;
		this.dirty = true;
		this.textBounds = new Rect();
		// Twelve scaled pixels, converted with the system scaledDensity so the default size
		// follows the user's font scale.
		this.textSize = 12.0F * Resources.getSystem().getDisplayMetrics().scaledDensity;
		
		Typeface defaultTypeface = Typeface.DEFAULT;
		this.typeface = defaultTypeface;
		this.alignment = ShadowAlignment.LEFT;
	}
	
	@Override
	public final void draw(Canvas canvas, Paint paint, Path shapePath, Path shadowPath) {
		if (enabled) {
			if (dirty) {
				updatePaint();
				dirty = false;
			}
			// drawText treats its y argument as the baseline, so the glyphs rise above bounds.top.
			canvas.drawText(text, bounds.left, bounds.top, this.paint);
		}
	}
	
	public final void updatePaint() {
		Paint localPaint = paint;
		ToastUtils.resetPaint(localPaint);

		localPaint.setTypeface(typeface);
		localPaint.setTextSize(textSize);
		localPaint.setColor(color.getArgb());
		// CENTER stays in effect when alignment is null or is neither RIGHT nor LEFT.
		Paint.Align localAlign = Paint.Align.CENTER;
		if (alignment != null) {
			switch (alignment) {
			case RIGHT:
				localAlign = Paint.Align.RIGHT;
				break;
			case LEFT:
				localAlign = Paint.Align.LEFT;
				break;
			default:
				break;
			}
		}
		
		localPaint.setTextAlign(localAlign);
		// The measured glyph rectangle sizes the bounds: for example, a text width of 48 sets
		// right to left + 48.
		localPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
		float extent = this.textBounds.width();
		this.bounds.right = this.bounds.left + extent;
		extent = this.textBounds.height();
		this.bounds.bottom = this.bounds.top + extent;
	}
}
