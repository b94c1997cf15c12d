package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A zero-argument action whose invoke always returns null, shared through INSTANCE.
 */
public final class EmptyResultAction extends BaseCallable implements FunctionZero {
    public static final EmptyResultAction INSTANCE = new EmptyResultAction();

    public EmptyResultAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
