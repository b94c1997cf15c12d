/*
 * A shared no-argument function behind StringConstants.keywordC. invoke returns AppConfig.decode
 * of a constant literal, and the Lazy wrapper caches it after the first call.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordCProvider extends Lambda implements Function0 {
    public static final KeywordCProvider INSTANCE = new KeywordCProvider();

    public KeywordCProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("Yw==");
    }
}
