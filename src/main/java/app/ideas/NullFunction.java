package app.ideas;

import functions.FunctionZero;
import runtime.BaseCallable;

/**
 * Shared zero-argument function that always returns null.
 */
public final class NullFunction extends BaseCallable implements FunctionZero {
    public static final NullFunction INSTANCE = new NullFunction();

    public NullFunction() {
        // The arity passed to the base is 0, matching invoke taking no arguments.
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
