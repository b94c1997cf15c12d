/*
 * Draws a filled circular swatch with an optional check mark, measured to a default of 30 dp on
 * any side whose parent gives only an upper bound. onLayout caches the size, radius and centering
 * offsets that onDraw reads, and setColor and setChecked store the new state and then invalidate
 * so the next draw shows it.
 */
package com.zallalin.now.weight.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColorButton extends View {
    @NotNull
    public final Paint paint;
    public int color;
    public int width;
    public int height;
    /**
     * radius and the two offsets stay zero until the first layout runs.
     */
    public int radius;
    public int offsetX;
    public int offsetY;
    public boolean checked;
    @NotNull
    public Context context;
    public int defaultSize;

    public ColorButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.color = Color.RED;
        this.defaultSize = 30;
        this.context = context;
        // Flag 1 turns on anti-aliasing; the 5 px stroke only affects the check lines, since the
        // circle is drawn with the default fill style.
        this.paint = new Paint(1);
        this.paint.setStrokeWidth(5.0F);

        // Default size is given in dp and converted to pixels here
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.defaultSize = ((int) (defaultSize * displayMetrics.density));
    }


    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.color);
        canvas.drawCircle((float) (this.width / 2 + this.offsetX), (float) (this.height / 2 + this.offsetY), (float) this.radius, this.paint);
        if (this.checked) {
            // The test is on the raw color int: values strictly between -40 and 40 get opaque
            // black (-16777216), all others get opaque white (-1).
            this.paint.setColor(-40 < this.color && this.color < 40 ? -16777216 : -1);
            // Corners are fractions of the radius measured from the offsets; radius 50 with zero
            // offsets gives (20,50), then (45,70), then (75,25).
            Point p1 = new Point(this.offsetX + (int) ((double) this.radius * 0.4), this.offsetY + this.radius);
            Point p2 = new Point(this.offsetX + (int) ((double) this.radius * 0.9), this.offsetY + (int) ((double) this.radius * 1.4));
            Point p3 = new Point(this.offsetX + (int) ((double) this.radius * 1.5), this.offsetY + (int) ((double) this.radius * 0.5));
            canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, this.paint);
            canvas.drawLine((float) p2.x, (float) p2.y, (float) p3.x, (float) p3.y, this.paint);
        }

    }

    @NotNull
    public final Context getMContext() {
        return this.context;
    }

    public final void setMContext(@NotNull Context context) {
        this.context = context;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.width = this.getWidth();
        this.height = this.getHeight();
        // Example: a 100 x 60 view gives radius 30, offsetX 20 and offsetY 0.
        this.radius = Math.min(this.width, this.height) / 2;
        this.offsetX = (this.width - this.radius * 2) / 2;
        this.offsetY = (this.height - this.radius * 2) / 2;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int length = this.defaultSize;
        // -2147483648 is MeasureSpec.AT_MOST. Such a side takes defaultSize (60 px at density 2)
        // and the other side takes its raw spec size. When neither side is AT_MOST, the result of
        // super.onMeasure stands.
        if (widthMode == -2147483648 && heightMode == -2147483648) {
            this.setMeasuredDimension(length, length);
        } else if (widthMode == -2147483648) {
            this.setMeasuredDimension(length, heightSize);
        } else if (heightMode == -2147483648) {
            this.setMeasuredDimension(widthSize, length);
        }

    }

    public final void setColor(int color) {
        this.color = color;
        this.invalidate();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        this.invalidate();
    }
}
