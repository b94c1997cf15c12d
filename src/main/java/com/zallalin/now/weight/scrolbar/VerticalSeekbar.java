/*
 * Turns a standard seek bar into a vertical one by swapping width and height in measuring and
 * sizing and rotating the canvas before the superclass draws, then maps touch Y to progress.
 */
package com.zallalin.now.weight.scrolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekbar extends AppCompatSeekBar {
    public VerticalSeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.rotate(90.0f);
        // After the 90 degree rotation the bar would draw outside the view; shifting by minus the
        // width brings it back so progress runs top to bottom.
        canvas.translate(0.0f, (float) (-getWidth()));
        super.onDraw(canvas);
    }

    // Width and height are swapped so the horizontal bar is laid out vertically
    @Override
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i2, i);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i2, i, i4, i3);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        if (action == 0 || action == 1 || action == 2) {
            // Actions 0, 1 and 2 are down, up and move; example: y 100 on a 400 px bar with max
            // 100 gives progress 25.
            setProgress((int) ((motionEvent.getY() * ((float) getMax())) / ((float) getHeight())));
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return true;
    }

    @Override
    public synchronized void setProgress(int i) {
        super.setProgress(i);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
