/*
 * Supplies plainSuffix, which hashWithSuffix appends when its flag is false. invoke returns
 * AppConfig.decode of a fixed literal, cached by the Lazy in StringConstants.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class PlainSuffixProvider extends Lambda implements Function0 {
    public static final PlainSuffixProvider INSTANCE = new PlainSuffixProvider();

    public PlainSuffixProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("55+l6K+G5bqT");
    }
}
