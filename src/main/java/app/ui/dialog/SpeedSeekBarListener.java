/*
 * Mirrors seek bar progress into the TTS settings panel's label and into the "tts_speed" value in
 * the default MMKV store.
 */
package app.ui.dialog;

import android.widget.SeekBar;

import com.tencent.mmkv.MMKV;

import hashing.AppSettings;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TtsSettingsDialog panel;

    public SpeedSeekBarListener(TtsSettingsDialog ttsSettingsDialog) {
        this.panel = ttsSettingsDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is in hundredths of the speech rate
        float f = i / 100.0f;
        panel.binding.valueText.setText(f + "x");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        MMKV.defaultMMKV().putFloat("tts_speed", f).commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
