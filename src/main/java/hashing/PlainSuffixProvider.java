package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class PlainSuffixProvider extends BaseCallable implements FunctionZero {
    public static final PlainSuffixProvider INSTANCE = new PlainSuffixProvider();

    public PlainSuffixProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("55+l6K+G5bqT");
    }
}
