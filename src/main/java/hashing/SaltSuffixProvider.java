/*
 * Supplies saltSuffix, which hashWithSuffix appends when its flag is true. invoke returns
 * AppConfig.decode of a fixed literal, decoded only once through a Lazy.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class SaltSuffixProvider extends Lambda implements Function0 {
    public static final SaltSuffixProvider INSTANCE = new SaltSuffixProvider();

    public SaltSuffixProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("55+l6K+G5bqT6K+V55So");
    }
}
