/*
 * Stand-in for the vendored colour-picker library's styleable (enableAlpha, enableBrightness,
 * onlyUpdateOnTouchEventUp): no XML attributes are declared, so ColorPickerView reads its
 * defaults (no alpha slider, a brightness slider, updates while dragging).
 */
package attrs;

public final class PickerAttrs {
    public static final int[] colorPickerView = new int[0];

    private PickerAttrs() {
    }
}
