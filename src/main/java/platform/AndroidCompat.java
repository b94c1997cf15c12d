/*
 * Static one-line wrappers around Android 8.0 (API 26) platform calls and java.nio.file copying.
 * Each wrapper forwards its arguments unchanged.
 */
package platform;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AndroidCompat {

    public static void startForegroundService(Activity activity, Intent intent) {
        activity.startForegroundService(intent);
    }

    public static void setStartNowChannelId(Notification.Builder builder) {
        // Posts to the "startnow" notification channel, which must already exist for the
        // notification to be shown.
        builder.setChannelId("startnow");
    }

    public static void abandonAudioFocus(AudioManager audioManager,
                                         AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options,
                                              ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void copyStream(InputStream in, Path path, CopyOption[] copyOptions)
            throws IOException {
        // Unless copyOptions holds StandardCopyOption.REPLACE_EXISTING, Files.copy throws
        // FileAlreadyExistsException when the target exists. The stream is read to its end but not
        // closed.
        Files.copy(in, path, copyOptions);
    }
}
