/*
 * Holds the parallel color and stop-position arrays of a gradient, built from two lists or from
 * two or three colors spaced evenly between 0 and 1.
 */
package app.ui;

import java.util.ArrayList;

public final class GradientColors {
    public final int[] colors;
    public final float[] positions;

    /**
     * The size comes from colorList, so positionList needs at least as many entries; a null
     * element throws when it is unboxed.
     */
    public GradientColors(ArrayList colorList, ArrayList positionList) {
        super();
        int size = colorList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        int i;
        for(i = 0; i < size; ++i) {
            this.colors[i] = (Integer)colorList.get(i);
            this.positions[i] = (Float)positionList.get(i);
        }
    }

    public GradientColors(int startColor, int endColor) {
        super();
        int[] colors = new int[]{startColor, endColor};
        this.colors = colors;
        this.positions = new float[]{0f, 1f};
    }

    /**
     * The center color sits exactly halfway, at 0.5.
     */
    public GradientColors(int startColor, int centerColor, int endColor) {
        super();
        int[] colors = new int[]{startColor, centerColor, endColor};
        this.colors = colors;
        this.positions = new float[]{0f, 0.5f, 1f};
    }
}
