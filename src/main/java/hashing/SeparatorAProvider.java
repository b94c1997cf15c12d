package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class SeparatorAProvider extends BaseCallable implements FunctionZero {
    public static final SeparatorAProvider INSTANCE = new SeparatorAProvider();

    public SeparatorAProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("YWI=");
    }
}
