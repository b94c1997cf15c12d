package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordBProvider extends BaseCallable implements FunctionZero {
    public static final KeywordBProvider INSTANCE = new KeywordBProvider();

    public KeywordBProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("Yg==");
    }
}
