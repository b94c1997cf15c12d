/*
 * Stand-in for the internals of the vendored colour-picker library that
 * com.zallalin.now.weight.colorpicker.ColorPickerView is built on (a colour wheel, brightness and
 * alpha sliders that pass colours to listeners); that library is not served by Maven Central.
 * ColorSource: a view that has a colour and tells listeners when it changes.
 */
package picker;

import com.zallalin.now.weight.colorpicker.ColorListener;

public interface ColorSource {
    void addColorListener(ColorListener listener);

    void removeColorListener(ColorListener listener);

    int getColor();
}
