/*
 * Kotlin Function0 whose invoke always returns null, exposed as the reusable singleton INSTANCE
 * for callers.
 */
package app.main.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Returns null as Object. */
public final class NullSupplier extends Lambda implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
