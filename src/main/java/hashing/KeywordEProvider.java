package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordEProvider extends BaseCallable implements FunctionZero {
    public static final KeywordEProvider INSTANCE = new KeywordEProvider();

    public KeywordEProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("YmM=");
    }
}
