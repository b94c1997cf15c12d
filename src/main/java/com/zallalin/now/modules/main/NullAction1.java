package com.zallalin.now.modules.main;

import functions.FunctionZero;
import internal.BaseCallable;

/**
 * Callback with no arguments that does nothing; invoke always returns null.
 */
public final class NullAction1 extends BaseCallable implements FunctionZero {
    public static final NullAction1 INSTANCE = new NullAction1();

    public NullAction1() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
