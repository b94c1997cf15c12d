package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordJProvider extends BaseCallable implements FunctionZero {
    public static final KeywordJProvider INSTANCE = new KeywordJProvider();

    public KeywordJProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("Zw==");
    }
}
