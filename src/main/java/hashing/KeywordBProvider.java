/*
 * Supplies keywordB. The shared INSTANCE returns AppConfig.decode of a fixed literal, which
 * StringConstants calls lazily once and getKeywordB then reads.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordBProvider extends Lambda implements Function0 {
    public static final KeywordBProvider INSTANCE = new KeywordBProvider();

    public KeywordBProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("Yg==");
    }
}
