/*
 * Maps an input in 0..1 to a value by linear interpolation between evenly spaced samples; inputs
 * outside that range are clamped to 0 and 1.
 */
package interpolator;

import android.view.animation.Interpolator;

import util.MathUtils;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] points = this.values;
        // With five values the step is 0.25. An input of 0.6 gives position 2, quantized 0.5 and
        // weight 0.4, which falls between values[2] and values[3]. The min keeps position + 1
        // inside the array.
        int position = Math.min((int) (((float) (points.length - 1)) * f), points.length - 2);
        float quantized = ((float) position) * this.step;
        float start = points[position];
        float weight = (f - quantized) / this.step;
        return MathUtils.lerp(points[position + 1], start, weight, start);
    }

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values; with only one, step is infinite and position becomes -1.
        this.step = 1.0f / ((float) (values.length - 1));
    }
}
