/*
 * Stand-in for the image-crop library (a uCrop fork, package com.kevin.crop) that no registry serves.
 * Draws the dimmed border and the crop frame over the picture.
 */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dimmedColor = 0x8C000000;
    private boolean ovalDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setOvalDimmedLayer(boolean oval) {
        ovalDimmedLayer = oval;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int inset = Math.min(w, h) / 10;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dimmedColor);
        canvas.drawRect(0, 0, w, inset, paint);
        canvas.drawRect(0, h - inset, w, h, paint);
        canvas.drawRect(0, inset, inset, h - inset, paint);
        canvas.drawRect(w - inset, inset, w, h - inset, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (showCropFrame) {
            if (ovalDimmedLayer) {
                canvas.drawOval(inset, inset, w - inset, h - inset, paint);
            } else {
                canvas.drawRect(inset, inset, w - inset, h - inset, paint);
            }
        }
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = inset + (w - 2f * inset) * i / 3;
                float y = inset + (h - 2f * inset) * i / 3;
                canvas.drawLine(x, inset, x, h - inset, paint);
                canvas.drawLine(inset, y, w - inset, y, paint);
            }
        }
    }
}
