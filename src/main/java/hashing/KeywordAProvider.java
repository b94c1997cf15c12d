package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordAProvider extends BaseCallable implements FunctionZero {
    public static final KeywordAProvider INSTANCE = new KeywordAProvider();

    public KeywordAProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("YQ==");
    }
}
