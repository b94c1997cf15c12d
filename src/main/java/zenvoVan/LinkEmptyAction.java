/*
 * A shared no-argument callback that does nothing and returns null. LinkSpanHandler passes its
 * INSTANCE as the second action of the web-link dialog.
 */
package zenvoVan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkEmptyAction extends Lambda implements Function0 {
    public static final LinkEmptyAction INSTANCE = new LinkEmptyAction();

    public LinkEmptyAction() {
        super(0);
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        return null;
    }
}
