/*
 * Mutable rectangle of four float edges with value equality; copy builds a new one that mixes the
 * given edges with edges taken from an existing instance.
 */
package shape;

public final class Bounds {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Bounds() {
        this(0.0f, 0.0f, 0.0f, 0.0f);
    }

    // Each set bit in mask keeps the matching value of bounds instead of the given one.
    public static Bounds copy(Bounds bounds, float left, float top, float right, float bottom, int mask) {
        // Example: mask 5 (bits 1 and 4) takes left and right from bounds and keeps the given top
        // and bottom, while mask 0 ignores bounds entirely.
        if ((mask & 1) != 0) left = bounds.left;
        if ((mask & 2) != 0) top = bounds.top;
        if ((mask & 4) != 0) right = bounds.right;
        if ((mask & 8) != 0) bottom = bounds.bottom;
        return new Bounds(left, top, right, bottom);
    }

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Bounds)) return false;
        Bounds bounds = (Bounds) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.left, bounds.left) != 0) return false;
        if (Float.compare(this.top, bounds.top) != 0) return false;
        if (Float.compare(this.right, bounds.right) != 0) return false;
        return Float.compare(this.bottom, bounds.bottom) == 0;
    }

    public final int hashCode() {
        // The hash folds the edges in order with factor 31; because the fields are public and
        // mutable, changing one changes the hash of an instance held in a hash set.
        int result = Float.hashCode(this.left) * 31;
        result = (Float.hashCode(this.top) + result) * 31;
        result = (Float.hashCode(this.right) + result) * 31;
        return Float.hashCode(this.bottom) + result;
    }

    public final String toString() {
        return "Bounds(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
