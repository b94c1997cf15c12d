/*
 * The Lazy source of keywordJ. The INSTANCE's invoke returns AppConfig.decode of a constant
 * literal, evaluated once when StringConstants first reads the value.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordJProvider extends Lambda implements Function0 {
    public static final KeywordJProvider INSTANCE = new KeywordJProvider();

    public KeywordJProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("Zw==");
    }
}
