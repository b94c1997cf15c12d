package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class SaltSuffixProvider extends BaseCallable implements FunctionZero {
    public static final SaltSuffixProvider INSTANCE = new SaltSuffixProvider();

    public SaltSuffixProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("55+l6K+G5bqT6K+V55So");
    }
}
