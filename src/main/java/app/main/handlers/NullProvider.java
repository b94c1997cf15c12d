/*
 * Zero-argument Kotlin function with a shared INSTANCE; invoke ignores all state and always
 * returns null.
 */
package app.main.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Returns null as Object. */
public final class NullProvider extends Lambda implements Function0 {
    public static final NullProvider INSTANCE = new NullProvider();

    public NullProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
