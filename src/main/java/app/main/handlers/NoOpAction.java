package app.main.handlers;

import functions.FunctionZero;

import runtime.BaseCallable;

/**
 * Shared action that does nothing and returns null.
 */
public final class NoOpAction extends BaseCallable implements FunctionZero {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
