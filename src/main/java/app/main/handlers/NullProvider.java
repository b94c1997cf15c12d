package app.main.handlers;

import functions.FunctionZero;
import runtime.BaseCallable;

/** Returns null as Object. */
public final class NullProvider extends BaseCallable implements FunctionZero {
    public static final NullProvider INSTANCE = new NullProvider();

    public NullProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
