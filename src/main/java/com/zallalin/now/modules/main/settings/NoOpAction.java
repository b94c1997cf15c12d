package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A zero-argument action whose invoke always returns null, shared through INSTANCE.
 */
public final class NoOpAction extends BaseCallable implements FunctionZero {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
