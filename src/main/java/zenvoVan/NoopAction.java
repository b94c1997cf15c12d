/*
 * One shared zero-argument callback whose invoke returns null with no effect; LinkClickHandler3
 * passes it as the http dialog's third action.
 */
package zenvoVan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0
{
    public static final NoopAction instance = new NoopAction();

    public NoopAction()
    {
        super(0);
    }

    @Override
    public final Object invoke()
    {
        return null;
    }
}
