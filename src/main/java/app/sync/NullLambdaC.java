package app.sync;

import app.functions.FunctionZero;
import app.runtime.BaseCallable;

/**
 * A no-argument function that always returns null.
 */
public final class NullLambdaC extends BaseCallable implements FunctionZero {

    public static final NullLambdaC INSTANCE = new NullLambdaC();

    public NullLambdaC() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
