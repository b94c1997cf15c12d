package app.sync;

import app.functions.FunctionZero;
import app.runtime.BaseCallable;

/**
 * A no-argument function that always returns null.
 */
public final class NullLambdaF extends BaseCallable implements FunctionZero {

    public static final NullLambdaF INSTANCE = new NullLambdaF();

    public NullLambdaF() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
