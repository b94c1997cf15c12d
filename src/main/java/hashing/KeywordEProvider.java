/*
 * invoke returns AppConfig.decode of a constant literal. StringConstants builds keywordE from the
 * single INSTANCE and caches the result after first access.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordEProvider extends Lambda implements Function0 {
    public static final KeywordEProvider INSTANCE = new KeywordEProvider();

    public KeywordEProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("YmM=");
    }
}
