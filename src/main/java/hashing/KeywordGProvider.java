package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordGProvider extends BaseCallable implements FunctionZero {
    public static final KeywordGProvider INSTANCE = new KeywordGProvider();

    public KeywordGProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("ZA==");
    }
}
