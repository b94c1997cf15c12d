package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A zero-argument action whose invoke always returns null, shared through INSTANCE.
 */
public final class NullResultAction extends BaseCallable implements FunctionZero {
    public static final NullResultAction INSTANCE = new NullResultAction();

    public NullResultAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
