/*
 * Holds a LinearLayout root, a ColorPickerView and a plain View kept as colorPickerPreview. It is
 * built only through its constructor, from views the caller has already found, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.weight.colorpicker.ColorPickerView;

import androidx.viewbinding.ViewBinding;

public final class ColorPickerBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ColorPickerView colorPicker;

    public final View colorPickerPreview;

    /**
     * The preview comes before the picker here, which is not field order, so positional calls must
     * follow this signature.
     */
    public ColorPickerBinding(LinearLayout rootView, View colorPickerPreview, ColorPickerView colorPicker,
                              ImageView historyRemoverButton, RecyclerView historyView) {
        this.rootView = rootView;
        this.colorPickerPreview = colorPickerPreview;
        this.colorPicker = colorPicker;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
