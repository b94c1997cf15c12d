package app.main.handlers;

import functions.FunctionZero;

import runtime.BaseCallable;

/**
 * Shared callback that does nothing and returns null.
 */
public final class NoOpCallback extends BaseCallable implements FunctionZero {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
