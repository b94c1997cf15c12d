/*
 * Backs StringConstants.keywordF, which is read through getKeywordF. invoke decodes the same fixed
 * literal with AppConfig.decode, but the Lazy calls it only once.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordFProvider extends Lambda implements Function0 {
    public static final KeywordFProvider INSTANCE = new KeywordFProvider();

    public KeywordFProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("YWJj");
    }
}
