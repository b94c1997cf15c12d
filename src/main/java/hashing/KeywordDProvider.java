/*
 * The provider for StringConstants.keywordD. invoke returns AppConfig.decode of a fixed literal,
 * and it runs at most once because the field wraps INSTANCE in a Lazy.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordDProvider extends Lambda implements Function0 {
    public static final KeywordDProvider INSTANCE = new KeywordDProvider();

    public KeywordDProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("YWM=");
    }
}
