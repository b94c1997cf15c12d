package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordHProvider extends BaseCallable implements FunctionZero {
    public static final KeywordHProvider INSTANCE = new KeywordHProvider();

    public KeywordHProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("ZQ==");
    }
}
