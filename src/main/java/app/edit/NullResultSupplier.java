/*
 * Shared no-argument Kotlin function that always returns null, for callers that need a Function0
 * with no result.
 */
package app.edit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullResultSupplier extends Lambda implements Function0 {
    public static final NullResultSupplier INSTANCE = new NullResultSupplier();

    public NullResultSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
