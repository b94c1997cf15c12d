package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the labels and controls row of a slider screen.
 */
public final class SliderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleLabel;
    public final LinearLayout controlsLayout;
    public final TextView unitLabel;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView valueLabel;

    /**
     * The four SeekBar arguments and labelView are accepted but not stored. Only the root, the
     * controls row and five labels become fields.
     */
    public SliderBinding(LinearLayout rootLayout, TextView labelView, LinearLayout controlsLayout, SeekBar volumeSlider, SeekBar progressSlider, SeekBar brightnessSlider, SeekBar temperatureSlider, TextView minLabel, TextView maxLabel, TextView valueLabel, TextView titleLabel, TextView unitLabel) {
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.valueLabel = valueLabel;
        this.titleLabel = titleLabel;
        this.unitLabel = unitLabel;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
