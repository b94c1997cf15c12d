/*
 * Stand-in for the vendored colour-picker library's alpha slider (see ColorSlider): from
 * transparent (left) to opaque (right).
 */
package picker;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends ColorSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected int colorAt(int base, float position) {
        return (Math.round(position * 255) << 24) | (base & 0x00FFFFFF);
    }

    @Override
    protected float positionOf(int color) {
        return Color.alpha(color) / 255f;
    }
}
