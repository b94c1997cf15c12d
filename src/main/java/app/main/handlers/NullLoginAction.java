package app.main.handlers;

import runtime.BaseCallable;
import functions.FunctionZero;

public final class NullLoginAction extends BaseCallable implements FunctionZero {
    public static final NullLoginAction INSTANCE = new NullLoginAction();

    public NullLoginAction() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
