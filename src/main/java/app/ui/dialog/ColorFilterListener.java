/*
 * Receives a chosen color string, records it in a shared reference and tints the binding's type
 * image with that color.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.widget.ImageView;

import app.binding.SearchBinding;
import callback.Callback2;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;

/**
 * Callback2 is implemented as a raw type, so onResult takes an Object and casts it to String; a
 * non-String result fails that cast.
 */
public final class ColorFilterListener implements Callback2 {
    public final Ref.ObjectRef<String> colorRef;
    public final SearchBinding binding;

    @Override
    public final void onResult(Object o) {
        String color = (String) o;
        // The raw string is stored before parsing, so colorRef keeps it even when it cannot be
        // parsed and only the tint becomes random.
        colorRef.element = color;
        ImageView imageView = binding.imgType;
        int parsedColor;
        try {
            parsedColor = Color.parseColor(color);
        } catch (Exception e) {
            // An unparseable color gets an opaque tint, with each channel drawn from nextInt(256).
            parsedColor = Color.argb(
                    255,
                    Random.Default.nextInt(256),
                    Random.Default.nextInt(256),
                    Random.Default.nextInt(256)
            );
        }
        // For example, "#FF0000" tints the image opaque red.
        imageView.setColorFilter(parsedColor);
    }

    public ColorFilterListener(Ref.ObjectRef<String> colorRef, SearchBinding binding) {
        this.colorRef = colorRef;
        this.binding = binding;
    }
}
