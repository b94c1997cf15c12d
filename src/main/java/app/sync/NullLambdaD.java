package app.sync;

import app.functions.FunctionZero;
import app.runtime.BaseCallable;

/**
 * A no-argument function that always returns null.
 */
public final class NullLambdaD extends BaseCallable implements FunctionZero {

    public static final NullLambdaD INSTANCE = new NullLambdaD();

    public NullLambdaD() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
