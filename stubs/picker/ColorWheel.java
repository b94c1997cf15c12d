/*
 * Stand-in for the vendored colour-picker library's colour wheel (see ColorSource): a hue circle
 * whose saturation grows from the centre; touching it picks the colour under the finger.
 */
package picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import com.zallalin.now.weight.colorpicker.ColorListener;

import java.util.ArrayList;

public class ColorWheel extends View implements ColorSource {
    private final ArrayList<ColorListener> listeners = new ArrayList<>();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private boolean onlyUpdateOnTouchEventUp;

    public ColorWheel(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (size == 0) {
            size = Math.max(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        if (r <= 0) {
            return;
        }
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, r, huePaint);
        saturationPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        float mx = cx + (float) (Math.cos(angle) * hsv[1] * r);
        float my = cy + (float) (Math.sin(angle) * hsv[1] * r);
        canvas.drawCircle(mx, my, r / 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float r = radius();
            hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            hsv[1] = r <= 0 ? 0f : Math.min(1f, (float) Math.hypot(dx, dy) / r);
            hsv[2] = 1f;
            invalidate();
            if (!onlyUpdateOnTouchEventUp || action == MotionEvent.ACTION_UP) {
                emit(getColor(), true, true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Shows the colour (its hue and saturation) and tells the listeners. */
    public void setColor(int color, boolean fromUser) {
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        invalidate();
        emit(getColor(), fromUser, true);
    }

    public void setOnlyUpdateOnTouchEventUp(boolean enabled) {
        this.onlyUpdateOnTouchEventUp = enabled;
    }

    private void emit(int color, boolean fromUser, boolean propagate) {
        for (ColorListener listener : new ArrayList<>(listeners)) {
            listener.onColor(color, fromUser, propagate);
        }
    }

    @Override
    public void addColorListener(ColorListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeColorListener(ColorListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getColor() {
        return Color.HSVToColor(hsv);
    }
}
