package app.main.handlers;

import functions.FunctionZero;
import runtime.BaseCallable;

/** Returns null as Object. */
public final class NullFactory extends BaseCallable implements FunctionZero {
    public static final NullFactory INSTANCE = new NullFactory();

    public NullFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
