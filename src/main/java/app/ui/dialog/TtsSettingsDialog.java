/*
 * Builds a cancelable bottom sheet for text-to-speech settings from an inflated layout. The speed
 * slider and its value label are exposed through binding. Nothing here sets listeners or shows the
 * sheet.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;

import app.binding.SliderBinding2;
import androidx.viewbinding.ViewBindings;

public final class TtsSettingsDialog {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final SliderBinding2 binding;

    public TtsSettingsDialog(OhterSettingsActivity setActiv) {
        this.dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(setActiv);
        View inflate = setActiv.getLayoutInflater().inflate(R.layout.dialog_tts_settings, null, false);
        // All three views, including the title, must exist. i tracks the current lookup so the
        // exception names the missing ID.
        int i = R.id.tts_speed;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.tts_speed);
        if (seekBar != null) {
            i = R.id.tts_speed_value;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tts_speed_value);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                if (textView2 != null) {
                    this.binding = new SliderBinding2((LinearLayout) inflate, seekBar, textView);
                    this.dialog.setCancelable(true);
                    // The same inflated root given to the binding becomes the sheet's content.
                    this.dialog.setContentView((LinearLayout) inflate);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
