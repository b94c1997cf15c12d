/*
 * Each row of the 4×5 matrix makes one channel from R, G, B and A plus an offset. In NEGATIVE, a
 * red value of 30 becomes 225.
 */
package app.core.common.graphics;

/** Colour matrices for android.graphics.ColorMatrix. */
public final class ColorMatrices {
    /** Inverts red, green and blue (255 - value) and keeps alpha. */
    public static final float[] NEGATIVE = {
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
    };

    private ColorMatrices() {
    }
}
