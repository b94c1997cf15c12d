package app.cloud.backup;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Routes every HTTP log line from OkHttp to the system log.
 */
public final class HttpLogForwarder implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        Log.d("HttpLogForwarder", str);
    }
}
