/*
 * Binds a text settings sheet. bind takes an inflated root, looks up each view by id and passes
 * them by position to the constructor. The field names do not follow the ids, so bind alone
 * decides what each field holds. For example, valueLabel receives the letter-space text,
 * titleLabel the line-space text, and labelView the cancel button.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SliderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleLabel;
    public final LinearLayout controlsLayout;
    public final TextView unitLabel;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView valueLabel;
    /** cancel button, and the font size, padding, letter spacing and line spacing sliders */
    public final TextView labelView;
    public final SeekBar volumeSlider;
    public final SeekBar progressSlider;
    public final SeekBar brightnessSlider;
    public final SeekBar temperatureSlider;

    /**
     * The editor text settings sheet (dialog_editor_settings): four sliders with their value labels,
     * the preview text (unitLabel) in its padded row (controlsLayout) and the cancel button.
     */
    public SliderBinding(LinearLayout rootLayout, TextView labelView, LinearLayout controlsLayout, SeekBar volumeSlider, SeekBar progressSlider, SeekBar brightnessSlider, SeekBar temperatureSlider, TextView minLabel, TextView maxLabel, TextView valueLabel, TextView titleLabel, TextView unitLabel) {
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.valueLabel = valueLabel;
        this.titleLabel = titleLabel;
        this.unitLabel = unitLabel;
        this.labelView = labelView;
        this.volumeSlider = volumeSlider;
        this.progressSlider = progressSlider;
        this.brightnessSlider = brightnessSlider;
        this.temperatureSlider = temperatureSlider;
    }

    public static SliderBinding bind(View root) {
        // Root must be a LinearLayout or the cast throws. Each findViewById target type comes from
        // the matching parameter, so a view of another class throws ClassCastException and a
        // missing id stores null. The sliders go in as font size, padding, letter space and line
        // space, and their value texts follow in the same order.
        return new SliderBinding((LinearLayout) root, root.findViewById(com.zallalin.now.R.id.btn_cancel),
                root.findViewById(com.zallalin.now.R.id.ll_preview),
                root.findViewById(com.zallalin.now.R.id.seekbar_content_font_size), root.findViewById(com.zallalin.now.R.id.seekbar_content_padding),
                root.findViewById(com.zallalin.now.R.id.seekbar_letter_space), root.findViewById(com.zallalin.now.R.id.seekbar_line_space),
                root.findViewById(com.zallalin.now.R.id.tv_content_font_size), root.findViewById(com.zallalin.now.R.id.tv_content_padding),
                root.findViewById(com.zallalin.now.R.id.tv_letter_space), root.findViewById(com.zallalin.now.R.id.tv_line_space),
                root.findViewById(com.zallalin.now.R.id.tv_preview_content));
    }

    @Override
    public View getRoot() {
        // Returns the linear layout given to bind, so the host attaches the whole sheet through
        // this one view.
        return rootLayout;
    }

}
