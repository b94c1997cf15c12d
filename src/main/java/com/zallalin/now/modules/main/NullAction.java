package com.zallalin.now.modules.main;

import functions.FunctionZero;
import internal.BaseCallable;

/**
 * Callback with no arguments that does nothing; invoke always returns null.
 */
public final class NullAction extends BaseCallable implements FunctionZero {
    public static final NullAction INSTANCE = new NullAction();

    public NullAction() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
