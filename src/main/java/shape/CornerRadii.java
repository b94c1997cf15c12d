/*
 * Holds radii for four corners in an eight-float array, with equality and hash based on every
 * entry.
 */
package shape;

import java.util.Arrays;

public final class CornerRadii {

    // Each corner holds an x and a y radius, in the order TL, TR, BR, BL.
    public final float[] corners = new float[8];

    public CornerRadii() {
        this(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public final Object clone() {
        // Only the x slot of each corner is read, so if a y slot was changed on its own, the copy
        // gets the x value in both slots.
        float topLeft = this.corners[0];
        float topRight = this.corners[2];
        float bottomLeft = this.corners[6];
        float bottomRight = this.corners[4];
        return new CornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Each radius fills both the x and the y slot of its corner, so topRight 4 sets indices 2 and
     * 3.
     */
    public CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.corners[0] = topLeft;
        this.corners[1] = topLeft;
        this.corners[2] = topRight;
        this.corners[3] = topRight;
        this.corners[4] = bottomRight;
        this.corners[5] = bottomRight;
        this.corners[6] = bottomLeft;
        this.corners[7] = bottomLeft;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CornerRadii)) return false;
        float[] radii = ((CornerRadii) other).corners;
        return Arrays.equals(this.corners, radii);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.corners);
    }

    public final String toString() {
        float[] c = this.corners;
        return "TL: " + c[0] + " TR: " + c[2] + " BR: " + c[4] + " BL: " + c[6];
    }
}
