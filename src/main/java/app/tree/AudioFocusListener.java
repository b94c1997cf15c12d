/*
 * Pauses and resumes the text-to-speech service as audio focus changes, working on the service's
 * static speech state. Values -1 and -2 are Android's permanent and transient focus loss. They
 * mark playback paused, stop the engine and refresh the notification. Value 1, focus gained,
 * restarts speaking only if paused was set. Any other value, such as -3, does nothing.
 */
package app.tree;

import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.zallalin.now.widget.TtsService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final TtsService service;

    @Override
    public final void onAudioFocusChange(int focusChange) {
        TextToSpeech speech = TtsService.speech;
        TtsService owner = this.service;
        if (focusChange != -2 && focusChange != -1) {
            if (focusChange == 1 && TtsService.paused) {
                // Focus is requested again before speaking resumes from the current chunk.
                owner.requestFocus();
                TtsService.paused = false;
                TtsService.speaking = true;
                TtsService.speakChunk();
                owner.updateNotification();
            }
        } else {
            TtsService.paused = true;
            TtsService.speaking = false;
            speech = TtsService.speech;
            // The engine may not exist yet, so stop is only called when it does.
            if (speech != null) {
                speech.stop();
            }

            owner.updateNotification();
        }
    }

    public AudioFocusListener(TtsService service) {
        this.service = service;
    }
}
