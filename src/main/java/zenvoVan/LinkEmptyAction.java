package zenvoVan;

import function.FunctionZero;
import runtime.BaseCallable;

/**
 * A shared no-op callback, used to fill a dialog slot that has no action.
 */
public final class LinkEmptyAction extends BaseCallable implements FunctionZero {
    public static final LinkEmptyAction INSTANCE = new LinkEmptyAction();

    public LinkEmptyAction() {
        super(0);
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        return null;
    }
}
