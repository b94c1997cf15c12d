package app.backup2;

import functions.FunctionZero;

import runtime.BaseCallable;

/**
 * Shared no-argument function that always returns null.
 */
public final class EmptyProvider extends BaseCallable implements FunctionZero {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    public EmptyProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
