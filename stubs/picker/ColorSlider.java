/*
 * Stand-in for the vendored colour-picker library's slider base (see ColorSource): a horizontal
 * bar that takes the colour of the view it is bound to (colorListener, updateColor), changes one
 * part of it by the slider's position and passes the result on to its own listeners.
 */
package picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.zallalin.now.weight.colorpicker.ColorListener;

import java.util.ArrayList;

public abstract class ColorSlider extends View implements ColorSource {
    private final ArrayList<ColorListener> listeners = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The view whose colour this slider takes (null: none). */
    public ColorSource boundSource;
    /** Registered on the bound view: takes its colour. */
    public final ColorListener colorListener = this::updateColor;
    protected int baseColor = Color.WHITE;
    protected float position = 1f;
    private boolean onlyUpdateOnTouchEventUp;

    protected ColorSlider(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.BLACK);
    }

    /** The slider's colour for the base colour at position (0..1). */
    protected abstract int colorAt(int base, float position);

    /** The position that shows the colour (when a colour is set from outside). */
    protected abstract float positionOf(int color);

    public void updateColor(int color, boolean fromUser, boolean shouldPropagate) {
        baseColor = color;
        invalidate();
        if (shouldPropagate) {
            emit(getColor(), fromUser, true);
        }
    }

    public void setOnlyUpdateOnTouchEventUp(boolean enabled) {
        this.onlyUpdateOnTouchEventUp = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        barPaint.setShader(new LinearGradient(0, 0, w, 0, colorAt(baseColor, 0f), colorAt(baseColor, 1f), Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4f, w, h * 3f / 4f, barPaint);
        float x = position * w;
        canvas.drawRect(Math.max(0, x - h / 6f), 0, Math.min(w, x + h / 6f), h, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            position = getWidth() <= 0 ? 0f : Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            invalidate();
            if (!onlyUpdateOnTouchEventUp || action == MotionEvent.ACTION_UP) {
                emit(getColor(), true, true);
            }
            return true;
        }
        return super.onTouchEvent(event);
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
        return colorAt(baseColor, position);
    }
}
