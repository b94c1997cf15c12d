/*
 * Builds the client behind MediaPicker's lazy httpClient: a no-argument function whose invoke
 * returns a new OkHttpClient with a 15-second connect timeout, a 30-second read timeout and
 * redirects followed.
 */
package zenvoVan;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OkHttpClientFactory extends Lambda implements Function0 {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final TimeUnit unit = TimeUnit.SECONDS;
        return builder.connectTimeout(15L, unit).readTimeout(30L, unit).followRedirects(true).build();
    }
}
