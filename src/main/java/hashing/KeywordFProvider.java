package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordFProvider extends BaseCallable implements FunctionZero {
    public static final KeywordFProvider INSTANCE = new KeywordFProvider();

    public KeywordFProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("YWJj");
    }
}
