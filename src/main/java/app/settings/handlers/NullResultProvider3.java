/*
 * Zero-argument function returning null on every call; the static INSTANCE saves callers from
 * creating their own copy.
 */
package app.settings.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullResultProvider3 extends Lambda implements Function0 {
    public static final NullResultProvider3 INSTANCE = new NullResultProvider3();

    public NullResultProvider3() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
