/*
 * Holds a FrameLayout root and the ColorButton inside it; with no inflate or bind method, a caller
 * must find both views and pass them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.zallalin.now.weight.colorpicker.ColorButton;

import androidx.viewbinding.ViewBinding;

public final class ColorButtonBinding implements ViewBinding
{

    public final FrameLayout rootView;

    public final ColorButton colorPickerTextButton;

    public ColorButtonBinding(FrameLayout rootView, ColorButton colorPickerTextButton)
    {
        this.rootView = rootView;
        this.colorPickerTextButton = colorPickerTextButton;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }
}
