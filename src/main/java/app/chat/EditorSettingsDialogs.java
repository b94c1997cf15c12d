/*
 * Builds the editor settings bottom sheet, with four sliders for font size, padding, letter
 * spacing and line spacing, and restyles a sample text as they move. showEditorSettings reads the
 * stored values and draws the preview once through applyStyle. It then sets each slider and label
 * and attaches one listener per slider. All four listeners share the same FloatRef holders, so a
 * change on one slider is redrawn together with the current values of the others.
 */
package app.chat;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.EditorSettingsActivity;
import com.tencent.mmkv.MMKV;

import app.binding.SliderBinding;
import app.clicks.ClickDispatcher2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import hashing.AppSettings;
import app.util.crypto.Prefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;

public final class EditorSettingsDialogs {
    public static void showEditorSettings(EditorSettingsActivity activity, Function0 onChanged) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.getBehavior().setDraggable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        SliderBinding bind = SliderBinding.bind(activity.getLayoutInflater().inflate(R.layout.dialog_editor_settings, null, false));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the root spans the sheet's width and is
        // only as tall as its content.
        bind.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        // Each FloatRef is a mutable holder handed to every listener. Stored integers become
        // floats, with defaults of 16, 20 and 10 when nothing is saved.
        FloatRef contentSize = new FloatRef();
        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        contentSize.element = Prefs.getInt(AppSettings.instance, "content_size", 16);

        FloatRef padding = new FloatRef();
        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        padding.element = Prefs.getInt(AppSettings.instance, "content_padding", 20);

        FloatRef letterSpace = new FloatRef();
        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        Intrinsics.checkNotNull(AppSettings.instance);
        // Letter spacing is the one value read as a float, from the default MMKV store with a
        // default of 0.1, rather than through Prefs.
        letterSpace.element = MMKV.defaultMMKV().getFloat("txt_linspace", 0.1f);

        FloatRef lineSpace = new FloatRef();
        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        lineSpace.element = Prefs.getInt(AppSettings.instance, "content_linespace", 10);

        applyStyle(bind, contentSize.element, padding.element, letterSpace.element, lineSpace.element, activity);

        // Labels show the float text, so a font size of 16 appears as "16.0".
        bind.volumeSlider.setProgress((int) contentSize.element);
        bind.minLabel.setText(String.valueOf(contentSize.element));
        bind.progressSlider.setProgress((int) padding.element);
        bind.maxLabel.setText(String.valueOf(padding.element));
        // The letter-spacing slider works in tenths: 0.1 becomes progress 1, and a stored 0.25
        // truncates to 2.
        bind.brightnessSlider.setProgress((int) (letterSpace.element * 10.0f));
        bind.valueLabel.setText(String.valueOf(letterSpace.element));
        bind.temperatureSlider.setProgress((int) lineSpace.element);
        bind.titleLabel.setText(String.valueOf(lineSpace.element));

        // Each listener gets its own holder first, followed by the other three, the binding, the
        // activity and the callback.
        bind.volumeSlider.setOnSeekBarChangeListener(new FontSizeListener(contentSize, bind, padding, letterSpace, lineSpace, activity, onChanged));
        bind.progressSlider.setOnSeekBarChangeListener(new FontSizeSeekListener(padding, bind, contentSize, letterSpace, lineSpace, activity, onChanged));
        bind.brightnessSlider.setOnSeekBarChangeListener(new LineSpacingSeekListener(letterSpace, bind, contentSize, padding, lineSpace, activity, onChanged));
        bind.temperatureSlider.setOnSeekBarChangeListener(new EditorSeekBarListener(lineSpace, bind, contentSize, padding, letterSpace, activity, onChanged));

        bind.labelView.setOnClickListener(new ClickDispatcher2(1, dialog));

        // Content is set only after every slider and listener is wired, and then the sheet is
        // shown.
        dialog.setContentView(bind.rootLayout);
        dialog.show();
    }

    /**
     * The parameters are, in order, text size, padding, letter spacing and extra line spacing.
     * EditorSeekBarListener repeats these same steps inline whenever its slider moves.
     */
    public static void applyStyle(SliderBinding bind, float f, float f2, float f3, float f4, EditorSettingsActivity context) {
        bind.unitLabel.setTextSize(f);
        bind.unitLabel.setLetterSpacing(f3);
        // Extra line spacing is added in pixels with multiplier 1.0, so the line height is not
        // scaled.
        bind.unitLabel.setLineSpacing(f4, 1.0f);

        // horizontal padding scaled by density, vertical padding fixed at 20
        int f5 = (int) f2;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Density is cast to int before multiplying, so padding 20 at density 2.75 gives 40 px,
        // not 55.
        int f6 = f5 * (int) displayMetrics.density;
        int f7 = (int) context.getResources().getDisplayMetrics().density * 20;
        bind.controlsLayout.setPadding(f6, f7, f6, f7);
    }
}
