/*
 * Implements an interface method that takes a context and an item, rejects nulls through Kotlin's
 * parameter checks, then ignores both and returns a new object.
 */
package zenvoVan;

import IiIllLI.Iu4e28iL_2;
import IiIllLI.iIi1_2;
import kotlin.jvm.internal.Intrinsics;
import app.webview.Llu4e281_2;
import ll1i.ILil_2;

public final class BlankResultFactory implements iIi1_2
{
    @Override
    public final Object IL1Iii(Iu4e28iL_2 sourceContext, Llu4e281_2 sourceItem)
    {
        Intrinsics.checkNotNullParameter(sourceContext, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(sourceItem, "<anonymous parameter 1>");

        return new ILil_2();
    }
}
