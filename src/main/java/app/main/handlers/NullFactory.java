/*
 * Kotlin zero-argument function that always yields null; INSTANCE is a shared instance, so callers
 * need not create one.
 */
package app.main.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Returns null as Object. */
public final class NullFactory extends Lambda implements Function0 {
    public static final NullFactory INSTANCE = new NullFactory();

    public NullFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
