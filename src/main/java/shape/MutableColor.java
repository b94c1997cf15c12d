/*
 * Mutable ARGB colour built from channels, from another colour or from a packed int. Constructors
 * start at opaque black and then overwrite the channels. getArgb packs the channels into the
 * cache, and blend works on those packed values before ofNullable unpacks the result into a new
 * colour.
 */
package shape;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;

public final class MutableColor extends ColorBase {

    public MutableColor() {
        this((Object) null);
    }

    public MutableColor(int alpha, int red, int green, int blue) {
        super(alpha, red, green, blue);
    }

    public MutableColor(ColorBase other) {
        this((Object) null);
        // Only the four channels are copied, so the new colour's cache stays at -1 and is packed
        // afresh on its first getArgb.
        Intrinsics.checkNotNullParameter(other, "color");
        this.alpha = other.alpha;
        this.red = other.red;
        this.green = other.green;
        this.blue = other.blue;
    }

    // Starts as opaque black.
    public MutableColor(Object dummy) {
        super(255, 0, 0, 0);
    }

    public MutableColor(int argb) {
        this((Object) null);
        // Color splits the packed int, so 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
        this.alpha = Color.alpha(argb);
        this.red = Color.red(argb);
        this.green = Color.green(argb);
        this.blue = Color.blue(argb);
    }

    public final MutableColor scale(float factor) {
        // Alpha is kept; each RGB channel is multiplied, truncated toward zero and then clamped,
        // so red 200 with factor 1.5 gives 300 and then 255, and any negative factor yields 0.
        MutableColor result = new MutableColor(this);
        result.red = (int) (this.red * factor);
        result.green = (int) (this.green * factor);
        result.blue = (int) (this.blue * factor);
        result.red = clamp(result.red);
        result.green = clamp(result.green);
        result.blue = clamp(result.blue);
        return result;
    }

    // Computes the packed value once and again only when marked dirty.
    public final int getArgb() {
        // -1 marks an empty cache; opaque white also packs to -1, so for that colour the value is
        // rebuilt on each call with the same result.
        if (this.cachedArgb == -1) {
            this.cachedArgb = Color.argb(this.alpha, this.red, this.green, this.blue);
        } else if (this.argbDirty) {
            this.cachedArgb = Color.argb(this.alpha, this.red, this.green, this.blue);
            this.argbDirty = false;
        }
        return this.cachedArgb;
    }

    public final Object clone() {
        return new MutableColor(this.alpha, this.red, this.green, this.blue);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MutableColor)) return false;
        MutableColor mutableColor = (MutableColor) other;
        if (this.alpha != mutableColor.alpha) return false;
        if (this.red != mutableColor.red) return false;
        if (this.green != mutableColor.green) return false;
        return this.blue == mutableColor.blue;
    }

    public final int hashCode() {
        return (((((this.alpha * 31) + this.red) * 31) + this.green) * 31) + this.blue;
    }

    public static final class ColorFactory {

        public static MutableColor ofNullable(Integer argb) {
            if (argb != null) {
                return new MutableColor(argb.intValue());
            }
            return new MutableColor((Object) null);
        }

        public static MutableColor blend(MutableColor color1, MutableColor color2, float ratio) {
            int argb1 = color1.getArgb();
            int argb2 = color2.getArgb();
            // The & 255 drops the sign bits that the arithmetic shift copies in when alpha is 128
            // or more.
            int alpha1 = (argb1 >> 24) & 255;
            int red1 = (argb1 >> 16) & 255;
            int green1 = (argb1 >> 8) & 255;
            int blue1 = argb1 & 255;
            int alpha2 = (argb2 >> 24) & 255;
            int red2 = (argb2 >> 16) & 255;
            int green2 = (argb2 >> 8) & 255;
            int blue2 = argb2 & 255;
            // Each channel moves from the first colour toward the second by ratio, so red 100 to
            // 200 at 0.25 gives 100 + 25 = 125, and ratio 0 returns the first colour's channels.
            int resultAlpha = alpha1 + ((int) ((alpha2 - alpha1) * ratio));
            int resultRed = red1 + ((int) ((red2 - red1) * ratio));
            int resultGreen = green1 + ((int) ((green2 - green1) * ratio));
            int resultBlue = (int) (ratio * (blue2 - blue1) + blue1);
            return ofNullable(resultBlue | (resultAlpha << 24) | (resultRed << 16) | (resultGreen << 8));
        }
    }
}
