/*
 * Stand-in for the vendored colour-picker library's brightness slider (see ColorSlider): from
 * black (left) to the wheel's colour (right).
 */
package picker;

import android.content.Context;
import android.graphics.Color;

public class BrightnessSlider extends ColorSlider {
    public BrightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected int colorAt(int base, float position) {
        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);
        hsv[2] = position;
        return Color.HSVToColor(Color.alpha(base), hsv);
    }

    @Override
    protected float positionOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }
}
