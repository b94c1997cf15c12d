package hashing;

import functions.FunctionZero;

import internal.BaseCallable;

import scopes.ActivityScopesKt;

public final class KeywordKProvider extends BaseCallable implements FunctionZero {
    public static final KeywordKProvider INSTANCE = new KeywordKProvider();

    public KeywordKProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ActivityScopesKt.decode("5q2k5Yqf6IO95Li65Lya5ZGY5p2D55uK77yM6K+35r+A5rS75ZCO5L2/55So");
    }
}
