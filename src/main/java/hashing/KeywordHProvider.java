/*
 * The single shared provider of keywordH. invoke passes a constant literal to AppConfig.decode and
 * returns the result, which the wrapping Lazy caches on first use.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordHProvider extends Lambda implements Function0 {
    public static final KeywordHProvider INSTANCE = new KeywordHProvider();

    public KeywordHProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("ZQ==");
    }
}
