package app.settings.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op Function0 that always returns null. Use INSTANCE rather than creating new
 * instances.
 */
public final class NullFunction0 extends Lambda implements Function0 {
    public static final NullFunction0 INSTANCE = new NullFunction0();

    public NullFunction0() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
