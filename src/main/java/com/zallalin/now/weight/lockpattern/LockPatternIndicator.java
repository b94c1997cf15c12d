/*
 * Draws a small read-only 3x3 grid of dots that mirrors a lock pattern. Each dot is outlined until
 * setIndicator marks it selected, after which it is drawn filled. The constructor creates the dots
 * with indices 1 to 9 row by row. onMeasure recomputes their centres from metrics derived from the
 * width, and throws unless the measured width equals the height.
 */
package com.zallalin.now.weight.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import java.util.List;

public class LockPatternIndicator extends View {
    public Paint normalPaint;
    public Paint selectedPaint;
    public int width;
    public int height;
    /**
     * Pixel inset subtracted from both sides of the width before the grid is sized, and added to
     * each dot centre.
     */
    public final int padding = 2;
    public int dotRadius;
    public int cellSpacing;
    /**
     * Dots in row-major order; setIndicator matches pattern cells against each dot's index, not
     * against its array position.
     */
    public final Dot[][] dots = new Dot[3][3];

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Width and height are still 0 here, so these metrics and the positions below are
        // provisional; onMeasure recomputes both once the real size is known.
        updateMetrics();
        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(R.color.text_grey));
        normalPaint.setStrokeWidth(2);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);
        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(R.color.text_grey));
        selectedPaint.setStrokeWidth(3);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        int index = 0;
        int increment = cellSpacing / 2 + cellSpacing - dotRadius;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Incremented before the Dot is built, so the top-left dot gets index 1 and the
                // bottom-right dot gets 9.
                index++;
                dots[row][col] = new Dot(col * increment + dotRadius + padding, row * increment + dotRadius + padding, index);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int row = 0; row < dots.length; row++) {
            for (int col = 0; col < dots[row].length; col++) {
                Dot dot = dots[row][col];
                // A dot is only ever DEFAULT or SELECTED here, so every dot is drawn either
                // outlined or filled.
                if (dot.state == Dot.DEFAULT) {
                    canvas.drawCircle(dot.x, dot.y, dotRadius, normalPaint);
                } else if (dot.state == Dot.SELECTED) {
                    canvas.drawCircle(dot.x, dot.y, dotRadius, selectedPaint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The grid geometry is derived from the width alone, so the layout must give this view
        // equal dimensions or measuring fails.
        if (width != height) {
            throw new IllegalArgumentException("the width must be equals height");
        }
        updateMetrics();
        // Example with width 100: dotRadius 12, cellSpacing 32, increment 16 + 32 - 12 = 36, so
        // centres fall at 14, 50 and 86 and the last dot reaches 98, inside the 2-pixel inset.
        int increment = cellSpacing / 2 + cellSpacing - dotRadius;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                Dot cell = dots[row][col];
                cell.x = col * increment + dotRadius + padding;
                cell.y = row * increment + dotRadius + padding;
            }
        }
        invalidate();
    }

    public final void updateMetrics() {
        int drawingSize = width - (2 * padding);
        // The dot radius is an eighth of the inset width, so four dot diameters span that width.
        int radius = (drawingSize / 4) / 2;
        dotRadius = radius;
        int vCellSpacing = (height - (2 * padding)) / 3;
        cellSpacing = drawingSize / 3;
    }

    /**
     * Only adds selections: a dot selected by an earlier call stays selected. postInvalidate
     * allows this to be called off the UI thread.
     */
    public void setIndicator(List<? extends LockPatternView.Cell> pattern) {
        for (LockPatternView.Cell p : pattern) {
            for (int row = 0; row < dots.length; row++) {
                for (int col = 0; col < dots[row].length; col++) {
                    // A pattern cell whose number is outside 1 to 9 matches no dot and is ignored.
                    if (p.number == dots[row][col].index) {
                        dots[row][col].state = Dot.SELECTED;
                    }
                }
            }
        }
        postInvalidate();
    }

    /**
     * One indicator dot: centre in pixels, a 1-based index in row-major order, and a state of
     * DEFAULT or SELECTED.
     */
    public static final class Dot {
        private static final int DEFAULT = 0x00;
        private static final int SELECTED = 0x01;
        public int state = DEFAULT;
        public int x;
        public int y;
        public int index;

        public Dot() {
        }

        public Dot(int x, int y, int index) {
            this.x = x;
            this.y = y;
            this.index = index;
        }
    }
}
