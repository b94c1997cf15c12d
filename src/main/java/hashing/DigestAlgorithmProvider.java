package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class DigestAlgorithmProvider extends BaseCallable implements FunctionZero {
    public static final DigestAlgorithmProvider INSTANCE = new DigestAlgorithmProvider();

    public DigestAlgorithmProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("TUQ1");
    }
}
