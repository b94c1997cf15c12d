package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordCProvider extends BaseCallable implements FunctionZero {
    public static final KeywordCProvider INSTANCE = new KeywordCProvider();

    public KeywordCProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("Yw==");
    }
}
