package app.sync;

import app.functions.FunctionZero;
import app.runtime.BaseCallable;

/**
 * A no-argument function that always returns null.
 */
public final class NullLambdaE extends BaseCallable implements FunctionZero {

    public static final NullLambdaE INSTANCE = new NullLambdaE();

    public NullLambdaE() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
