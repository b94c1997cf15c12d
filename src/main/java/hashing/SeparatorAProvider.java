/*
 * The provider of separatorA, used by containsSeparatorA and getDefaultChannel. invoke returns
 * AppConfig.decode of a fixed literal, cached after first access.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class SeparatorAProvider extends Lambda implements Function0 {
    public static final SeparatorAProvider INSTANCE = new SeparatorAProvider();

    public SeparatorAProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("YWI=");
    }
}
