package com.zallalin.now.modules.main;

import functions.FunctionZero;
import internal.BaseCallable;

/**
 * Callback with no arguments that does nothing; invoke always returns null.
 */
public final class NullAction2 extends BaseCallable implements FunctionZero {
    public static final NullAction2 INSTANCE = new NullAction2();

    public NullAction2() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
