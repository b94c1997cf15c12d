package zenvoVan;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import functions.FunctionZero;
import runtime.BaseCallable;

/**
 * Supplies the lazily created shared OkHttp client used for image downloads.
 */
public final class OkHttpClientFactory extends BaseCallable implements FunctionZero {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final TimeUnit unit = TimeUnit.SECONDS;
        // Connection timeout is 15 s and read timeout is 30 s. Redirects are followed, so a moved
        // image still downloads.
        return builder.connectTimeout(15L, unit).readTimeout(30L, unit).followRedirects(true).build();
    }
}
