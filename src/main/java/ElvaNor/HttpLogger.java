/*
 * Sends each message from OkHttp's logging interceptor to Android's debug log under the
 * "HttpLogger" tag.
 */
package ElvaNor;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Log.d("HttpLogger", message);
    }
}
