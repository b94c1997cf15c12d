package app.main.handlers;

import runtime.BaseCallable;
import functions.FunctionZero;

public final class NullCloudAction extends BaseCallable implements FunctionZero {
    public static final NullCloudAction INSTANCE = new NullCloudAction();

    public NullCloudAction() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
