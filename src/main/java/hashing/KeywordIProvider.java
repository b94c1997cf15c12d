/*
 * Feeds StringConstants.keywordI through a Lazy. invoke returns AppConfig.decode of a fixed
 * literal and runs no earlier than the first getValue call.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordIProvider extends Lambda implements Function0 {
    public static final KeywordIProvider INSTANCE = new KeywordIProvider();

    public KeywordIProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("Zg==");
    }
}
