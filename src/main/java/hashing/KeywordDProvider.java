package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordDProvider extends BaseCallable implements FunctionZero {
    public static final KeywordDProvider INSTANCE = new KeywordDProvider();

    public KeywordDProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("YWM=");
    }
}
