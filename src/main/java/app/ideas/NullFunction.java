/*
 * A shared zero-argument function that always returns null. INSTANCE is the single object to reuse
 * instead of building new ones.
 */
package app.ideas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullFunction extends Lambda implements Function0 {
    public static final NullFunction INSTANCE = new NullFunction();

    public NullFunction() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
