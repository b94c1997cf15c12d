/*
 * A zero-argument Kotlin function whose invoke returns null. The shared INSTANCE means callers
 * need no new object.
 */
package app.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullResultFunction extends Lambda implements Function0 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    public NullResultFunction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
