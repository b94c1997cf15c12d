package app.sync;

import app.functions.FunctionZero;
import app.runtime.BaseCallable;

/**
 * A no-argument function that always returns null.
 */
public final class NullLambdaB extends BaseCallable implements FunctionZero {

    public static final NullLambdaB INSTANCE = new NullLambdaB();

    public NullLambdaB() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
