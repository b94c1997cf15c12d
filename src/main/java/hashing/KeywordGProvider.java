/*
 * A zero-argument function for keywordG. invoke returns AppConfig.decode of a fixed literal, and
 * the Lazy in StringConstants keeps the first result for later reads.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordGProvider extends Lambda implements Function0 {
    public static final KeywordGProvider INSTANCE = new KeywordGProvider();

    public KeywordGProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("ZA==");
    }
}
