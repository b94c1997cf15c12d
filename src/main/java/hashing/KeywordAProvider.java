/*
 * A zero-argument function whose shared INSTANCE returns AppConfig.decode of a fixed literal.
 * StringConstants.keywordA runs it once, on the first getValue.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordAProvider extends Lambda implements Function0 {
    public static final KeywordAProvider INSTANCE = new KeywordAProvider();

    public KeywordAProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("YQ==");
    }
}
