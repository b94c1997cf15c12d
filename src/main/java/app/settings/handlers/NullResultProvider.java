/*
 * Zero-argument function whose invoke always returns null; the static INSTANCE lets callers reuse
 * one do-nothing object.
 */
package app.settings.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullResultProvider extends Lambda implements Function0 {
    public static final NullResultProvider INSTANCE = new NullResultProvider();

    public NullResultProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
