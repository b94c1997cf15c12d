/*
 * Mirrors each color the picker reports onto the preview view of a color picker binding, so the
 * preview shows every pick as it happens.
 */
package app.chat;

import app.binding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.weight.colorpicker.ColorListener;

public final class BackgroundColorListener implements ColorListener {
    public final ColorPickerBinding binding;

    public BackgroundColorListener(ColorPickerBinding colorPickerBinding) {
        this.binding = colorPickerBinding;
    }

    /**
     * Only the color int is used and both boolean flags are ignored. The preview's background is
     * replaced on every call.
     */
    @Override
    public final void onColor(int i, boolean z, boolean z2) {
        int i2 = ColorPickerDialog.DEFAULT_INT;
        ColorPickerBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        binding.colorPickerPreview.setBackgroundColor(i);
    }
}
