/*
 * Sends each message to Logcat at debug level with one fixed tag, so all lines can be filtered
 * together.
 */
package com.zallalin.now.utils;

import android.util.Log;

/** Debug log lines of the app, under one tag. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message) {
        Log.d("zallalin", message);
    }
}
