/*
 * Static wrappers that forward straight to platform and java.nio calls: clip a canvas outside a
 * rectangle, set a configuration's color mode, set a fixed notification channel id, clear a decode
 * color space, and copy a file into a stream.
 */
package app.io.compat;

import android.app.Notification;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Thin wrappers around newer platform APIs.
 */
public final class CompatUtil {

    public static void clipOutBounds(Canvas canvas,
                                     RectF bounds) {
        canvas.clipOutRect(bounds);
    }

    public static void setColorMode(Configuration dst, int src) {
        dst.colorMode = src;
    }

    public static void setTtsChannel(Notification.Builder builder) {
        builder.setChannelId("tts_service");
    }

    public static void clearColorSpace(final BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * Files.copy writes every byte of the file without closing outputStream, so the caller still
     * owns and must close it.
     */
    public static void copyFileTo(Path file, OutputStream outputStream) throws IOException {
        Files.copy(file, outputStream);
    }

}
