package app.ui.dialog;

import android.graphics.Color;
import android.widget.ImageView;

import app.binding.SearchBinding;
import callback.Callback2;

/**
 * Records the picked color string and tints the search icon with it.
 */
public final class ColorFilterListener implements Callback2 {
    public final Lu4e28i.u4e28lu4e28<String> colorRef;
    public final SearchBinding binding;

    @Override
    public final void onResult(Object o) {
        String color = (String) o;
        // The raw string is stored even when it fails to parse, so the saved value and the shown
        // tint can differ.
        colorRef.Ilil = color;
        ImageView imageView = binding.searchIcon;
        int parsedColor;
        try {
            parsedColor = Color.parseColor(color);
        } catch (Exception e) {
            // An unparseable color gets an opaque tint, with each channel drawn from I1I(256).
            parsedColor = Color.argb(
                    255,
                    i1l.I1I_2.Ilil.I1I(256),
                    i1l.I1I_2.Ilil.I1I(256),
                    i1l.I1I_2.Ilil.I1I(256)
            );
        }
        imageView.setColorFilter(parsedColor);
    }

    public ColorFilterListener(Lu4e28i.u4e28lu4e28<String> colorRef, SearchBinding binding) {
        this.colorRef = colorRef;
        this.binding = binding;
    }
}
