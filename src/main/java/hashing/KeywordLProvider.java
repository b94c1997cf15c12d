package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordLProvider extends BaseCallable implements FunctionZero {
    public static final KeywordLProvider INSTANCE = new KeywordLProvider();

    public KeywordLProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("5peg5pWI55qE5r+A5rS756CB");
    }
}
