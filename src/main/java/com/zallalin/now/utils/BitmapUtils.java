/*
 * Turns a picture uri into a Bitmap through the content resolver, returning null instead of
 * throwing.
 */
package com.zallalin.now.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * Reads pictures the user picked (content or file uris), for the V2 editor's own background.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The picture behind uri, or null when it is unset, unreadable or not a picture. */
    public static Bitmap getBitmap(Context context, Uri uri) {
        // A null uri, or one whose string form is empty, is treated as unset.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        // try-with-resources closes the stream on every path. openInputStream may give null, which
        // also ends in null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
