/*
 * Reacts to the line-spacing slider of the editor settings sheet. While the thumb moves, it stores
 * the value in a shared holder and restyles the preview text. On release, it saves the value and
 * notifies the caller. The float holders are shared with the sheet's other slider listeners, so
 * each redraw uses their latest values.
 */
package app.chat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallalin.now.modules.main.settings.EditorSettingsActivity;

import app.base.BaseActivity;
import app.binding.SliderBinding;
import hashing.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivity context;
    public final Function0<Unit> onChanged;
    public final FloatRef contentSize;
    public final SliderBinding preview;
    public final FloatRef padding;
    public final FloatRef letterSpace;
    public final FloatRef lineSpace;

    /**
     * Arguments are stored by position, not by meaning. EditorSettingsDialogs passes the
     * line-space holder first, so contentSize holds line spacing, padding holds font size,
     * letterSpace holds padding and lineSpace holds letter spacing.
     */
    public EditorSeekBarListener(FloatRef contentSize, SliderBinding preview, FloatRef padding, FloatRef letterSpace, FloatRef lineSpace, EditorSettingsActivity context, Function0 onChanged) {
        this.contentSize = contentSize;
        this.preview = preview;
        this.padding = padding;
        this.letterSpace = letterSpace;
        this.lineSpace = lineSpace;
        this.context = context;
        this.onChanged = onChanged;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(sb, "seekBar");
        FloatRef f2 = this.contentSize;
        // Writing into the shared holder lets the other slider listeners pick up the new value on
        // their next redraw.
        f2.element = progress;
        SliderBinding bind = this.preview;
        bind.titleLabel.setText(String.valueOf((float) progress));
        float textSize = this.padding.element;
        float anInt = this.letterSpace.element;
        float anInt2 = this.lineSpace.element;
        float f = this.contentSize.element;

        // The values take the same roles as in applyStyle: font size in sp, letter spacing in ems,
        // and the slider value as extra line spacing with multiplier 1.
        bind.unitLabel.setTextSize(textSize);
        TextView tvPreviewContent = bind.unitLabel;
        tvPreviewContent.setLetterSpacing(anInt2);
        tvPreviewContent.setLineSpacing(f, 1.0f);

        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Density is truncated before multiplying. Padding 20 at density 2.75 gives 20 * 2 = 40 px
        // at the sides and 2 * 20 = 40 px at top and bottom.
        int f5 = (int) anInt;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int f6 = f5 * (int) displayMetrics.density;
        DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();
        int f7 = (int) displayMetrics2.density * 20;

        bind.controlsLayout.setPadding(f6, f7, f6, f7);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        Intrinsics.checkNotNullParameter(sb, "seekBar");
        // Only the released position is saved, so dragging does not write to storage on every
        // step.
        float progress = sb.getProgress();

        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putInt((int) progress, "content_linespace");

        // onChanged is optional. When it is given, it runs only after the value has been stored.
        Function0<Unit> function0 = this.onChanged;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
