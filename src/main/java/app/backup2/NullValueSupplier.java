/*
 * A stateless Function0 singleton: super(0) declares that it takes no arguments, and each invoke
 * returns null.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullValueSupplier extends Lambda implements Function0 {
    public static final NullValueSupplier INSTANCE = new NullValueSupplier();

    public NullValueSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
