package app.sync;

import app.functions.FunctionZero;
import app.runtime.BaseCallable;

/**
 * A no-argument function that always returns null.
 */
public final class NullLambdaA extends BaseCallable implements FunctionZero {

    public static final NullLambdaA INSTANCE = new NullLambdaA();

    public NullLambdaA() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
