/*
 * Immutable width and height pair with value equality and a matching hash.
 */
package shape;

public final class Dimension {

    public final float width;
    public final float height;

    public Dimension() {
        this(0.0f, 0.0f);
    }

    public Dimension(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dimension)) return false;
        Dimension other2 = (Dimension) other;
        float otherWidth = other2.width;
        float otherHeight = other2.height;
        // Float.compare makes NaN equal to itself and separates 0.0 from -0.0, matching how
        // Float.hashCode treats those values.
        if (Float.compare(this.width, otherWidth) != 0) return false;
        if (Float.compare(this.height, otherHeight) != 0) return false;
        return true;
    }

    public final int hashCode() {
        // The hash is hash(width) * 31 + hash(height), so swapping width and height usually gives
        // a different hash.
        int result = Float.hashCode(this.width) * 31;
        result = Float.hashCode(this.height) + result;
        return result;
    }

    public final String toString() {
        return "Dimension(width=" + this.width + ", height=" + this.height + ")";
    }
}
