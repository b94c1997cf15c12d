/*
 * Previews and saves a spacing value from a slider whose progress is in tenths. While dragging,
 * progress/10 goes into the letter-spacing FloatRef shared with the sibling slider listeners and
 * is shown in valueLabel. All four shared values are then reapplied to the preview text and
 * layout. On release, the same progress/10 is written as the float "txt_linspace" to the default
 * MMKV store and the optional onChanged callback runs.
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
import com.tencent.mmkv.MMKV;

public final class LineSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final /* synthetic */ FloatRef letterSpacingHolder;
    public final /* synthetic */ SliderBinding previewViews;
    public final /* synthetic */ FloatRef textSizeHolder;
    public final /* synthetic */ FloatRef paddingHolder;
    public final /* synthetic */ FloatRef lineSpacingHolder;
    public final /* synthetic */ BaseActivity context;
    public final /* synthetic */ Function0<Unit> onChanged;

    public LineSpacingSeekListener(FloatRef floatRef, SliderBinding sliderBinding, FloatRef floatRef2, FloatRef floatRef3, FloatRef floatRef4, EditorSettingsActivity editorSettingsActivity, Function0 functionZero) {
        this.letterSpacingHolder = floatRef;
        this.previewViews = sliderBinding;
        this.textSizeHolder = floatRef2;
        this.paddingHolder = floatRef3;
        this.lineSpacingHolder = floatRef4;
        this.context = editorSettingsActivity;
        this.onChanged = functionZero;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Dividing by 10.0f keeps one decimal place: progress 15 gives 1.5, and progress 0 gives
        // 0.0.
        float f = i / 10.0f;
        this.letterSpacingHolder.element = f;
        this.previewViews.valueLabel.setText(String.valueOf(f));
        float f2 = this.textSizeHolder.element;
        float f3 = this.paddingHolder.element;
        float f4 = this.letterSpacingHolder.element;
        float f5 = this.lineSpacingHolder.element;
        this.previewViews.unitLabel.setTextSize(f2);
        this.previewViews.unitLabel.setLetterSpacing(f4);
        // setLineSpacing adds lineSpacingHolder as extra pixels on top of the normal line height,
        // with a multiplier of 1.
        this.previewViews.unitLabel.setLineSpacing(f5, 1.0f);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // This uses the same padding rule as the other slider: padding and density are each
        // truncated before multiplying, so padding 10 at density 2.5 gives 20 px.
        int i3 = (int) f3 * (int) context.getResources().getDisplayMetrics().density;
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
        float progress = seekBar.getProgress() / 10.0f;
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        // The value is written through MMKV directly rather than through AppSettings, whose
        // instance is only ensured above.
        MMKV.defaultMMKV().putFloat("txt_linspace", progress).commit();
        Function0<Unit> functionZero = this.onChanged;
        if (functionZero != null) {
            functionZero.invoke();
        }
    }
}
