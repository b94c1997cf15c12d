/*
 * Supplies keywordK, the value getKeywordK returns. invoke decodes a longer fixed literal with
 * AppConfig.decode, and the Lazy in StringConstants caches it after first use.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class KeywordKProvider extends Lambda implements Function0 {
    public static final KeywordKProvider INSTANCE = new KeywordKProvider();

    public KeywordKProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("5q2k5Yqf6IO95Li65Lya5ZGY5p2D55uK77yM6K+35r+A5rS75ZCO5L2/55So");
    }
}
