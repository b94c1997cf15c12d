/*
 * Stateless zero-argument function whose invoke always returns null; the shared INSTANCE can be
 * reused wherever a Function0 that yields nothing is needed.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyProvider extends Lambda implements Function0 {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    public EmptyProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
