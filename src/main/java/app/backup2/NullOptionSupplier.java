/*
 * A shared zero-argument Kotlin function object; invoke ignores all state and returns null on
 * every call, and INSTANCE is the copy to reuse.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullOptionSupplier extends Lambda implements Function0 {
    public static final NullOptionSupplier INSTANCE = new NullOptionSupplier();

    public NullOptionSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
