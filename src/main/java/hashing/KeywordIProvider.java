package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordIProvider extends BaseCallable implements FunctionZero {
    public static final KeywordIProvider INSTANCE = new KeywordIProvider();

    public KeywordIProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("Zg==");
    }
}
