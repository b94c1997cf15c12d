package zenvoVan;

import function.FunctionZero;
import runtime.BaseCallable;

/**
 * A shared no-op callback. It returns null instead of KUnit.
 */
public final class LinkCancelAction extends BaseCallable implements FunctionZero {
    public static final LinkCancelAction INSTANCE = new LinkCancelAction();

    public LinkCancelAction() {
        super(0);
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        return null;
    }
}
