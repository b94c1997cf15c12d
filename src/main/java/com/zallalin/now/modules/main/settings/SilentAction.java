package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A zero-argument action whose invoke always returns null, shared through INSTANCE.
 */
public final class SilentAction extends BaseCallable implements FunctionZero {
    public static final SilentAction INSTANCE = new SilentAction();

    public SilentAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
