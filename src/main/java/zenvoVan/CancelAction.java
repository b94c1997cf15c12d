/*
 * One shared zero-argument callback whose invoke does nothing and returns null; LinkClickHandler3
 * passes it as the http dialog's second action.
 */
package zenvoVan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0
{
    public static final CancelAction instance = new CancelAction();

    public CancelAction()
    {
        super(0);
    }

    @Override
    public final Object invoke()
    {
        return null;
    }
}
