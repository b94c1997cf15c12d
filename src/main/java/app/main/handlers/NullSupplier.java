package app.main.handlers;

import functions.FunctionZero;
import runtime.BaseCallable;

/** Returns null as Object. */
public final class NullSupplier extends BaseCallable implements FunctionZero {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
