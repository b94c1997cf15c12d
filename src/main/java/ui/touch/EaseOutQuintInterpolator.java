/*
 * Ease-out quintic curve (v-1)^5+1: it rises fast, then settles, going from 0 at v=0 to 1 at v=1;
 * v=0.5 gives 0.96875.
 */
package ui.touch;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float v) {
        float f = v - 1.0f;
        return f*f*f*f*f + 1;
    }
}
