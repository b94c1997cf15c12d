/*
 * Previews and saves the content padding from a slider. While dragging, the progress becomes the
 * padding in a FloatRef shared with the other slider listeners and is shown in maxLabel. All four
 * shared values (text size, padding, letter spacing, line spacing) are then reapplied to the
 * preview, so it reflects every slider's latest setting. On release, the progress is stored as the
 * "content_padding" int and the optional onChanged callback runs.
 */
package app.chat;

import android.content.Context;
import android.widget.SeekBar;

import app.base.BaseActivity;
import app.binding.SliderBinding;
import hashing.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.FloatRef;

import com.zallalin.now.modules.main.settings.EditorSettingsActivity;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final /* synthetic */ FloatRef paddingHolder;
    public final /* synthetic */ SliderBinding previewViews;
    public final /* synthetic */ FloatRef textSizeHolder;
    public final /* synthetic */ FloatRef letterSpacingHolder;
    public final /* synthetic */ FloatRef lineSpacingHolder;
    public final /* synthetic */ BaseActivity context;
    public final /* synthetic */ Function0<Unit> onChanged;

    public FontSizeSeekListener(FloatRef floatRef, SliderBinding sliderBinding, FloatRef floatRef2, FloatRef floatRef3, FloatRef floatRef4, EditorSettingsActivity editorSettingsActivity, Function0 functionZero) {
        this.paddingHolder = floatRef;
        this.previewViews = sliderBinding;
        this.textSizeHolder = floatRef2;
        this.letterSpacingHolder = floatRef3;
        this.lineSpacingHolder = floatRef4;
        this.context = editorSettingsActivity;
        this.onChanged = functionZero;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        float f = i;
        this.paddingHolder.element = f;
        this.previewViews.maxLabel.setText(String.valueOf(f));
        float f2 = this.textSizeHolder.element;
        float f3 = this.paddingHolder.element;
        float f4 = this.letterSpacingHolder.element;
        float f5 = this.lineSpacingHolder.element;
        this.previewViews.unitLabel.setTextSize(f2);
        this.previewViews.unitLabel.setLetterSpacing(f4);
        this.previewViews.unitLabel.setLineSpacing(f5, 1.0f);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both factors are truncated to int before multiplying, so at density 2.75 a padding of 16
        // gives 16 * 2 = 32 px, not 44.
        int i3 = (int) f3 * (int) context.getResources().getDisplayMetrics().density;
        // Top and bottom padding stay fixed at 20 times the truncated density, for example 60 px
        // at density 3.
        int i2 = (int) context.getResources().getDisplayMetrics().density * 20;
        this.previewViews.controlsLayout.setPadding(i3, i2, i3, i2);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // The bar's final progress is read here instead of the FloatRef, so the saved int is the
        // same value that was last previewed.
        int progress = seekBar.getProgress();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putInt(progress, "content_padding");
        Function0<Unit> functionZero = this.onChanged;
        // onChanged may be null; in that case only the setting is saved.
        if (functionZero != null) {
            functionZero.invoke();
        }
    }
}
