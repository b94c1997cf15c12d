/*
 * The provider behind StringConstants.keywordL. invoke returns AppConfig.decode of a fixed
 * literal, and it runs at most once because the field wraps INSTANCE lazily.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordLProvider extends Lambda implements Function0 {
    public static final KeywordLProvider INSTANCE = new KeywordLProvider();

    public KeywordLProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("5peg5pWI55qE5r+A5rS756CB");
    }
}
