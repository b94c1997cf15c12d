/*
 * Base for ARGB colours held as four channel ints plus a cached packed value, which starts at -1
 * to mean not yet computed.
 */
package shape;

public abstract class ColorBase {

    public int alpha;
    public int red;
    public int green;
    public int blue;
    public int cachedArgb;
    public boolean argbDirty;

    public ColorBase(int a, int r, int g, int b) {
        this.alpha = a;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.cachedArgb = -1;
    }

    /**
     * Limits a channel to 0..255, so 300 gives 255 and -5 gives 0.
     */
    public static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public final boolean isLight() {
        return this.red >= 225 || this.green >= 225 || this.blue >= 225;
    }

    public final String toString() {
        return "#alpha=" + alpha + ", red=" + red + ", green=" + green + ", blue=" + blue;
    }
}
