/*
 * A single shared Kotlin Function0 instance with arity 0 whose invoke always returns null, usable
 * wherever a no-argument supplier is expected.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullDefaultSupplier extends Lambda implements Function0 {
    public static final NullDefaultSupplier INSTANCE = new NullDefaultSupplier();

    public NullDefaultSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
