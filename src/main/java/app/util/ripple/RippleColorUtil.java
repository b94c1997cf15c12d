/*
 * Ripple color helpers. One helper replaces a null color list with transparent and warns about a
 * risky transparent default. The other tests whether a state set is both enabled and interactive.
 */
package app.util.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleColorUtil {

    public static final String TAG = RippleColorUtil.class.getSimpleName();

    /**
     * State set used to look up the color shown while enabled and pressed.
     */
    public static final int[] ENABLED_PRESSED_STATE = {
        android.R.attr.state_enabled,
        android.R.attr.state_pressed
    };

    public static ColorStateList sanitizeColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // A null input becomes a list that is fully transparent in every state.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // The warning is logged only on API 27 and below, when the default color is fully
        // transparent but the enabled-pressed color is not. The list is returned unchanged either
        // way.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    /**
     * Returns true only when state_enabled is present together with focused, pressed or hovered.
     * For example, {enabled, pressed} gives true, while {pressed} or an empty array gives false.
     */
    public static boolean isInteractiveState(int[] states) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
