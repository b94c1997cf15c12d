/*
 * Zero-argument Kotlin function object whose invoke always returns null. The shared INSTANCE can
 * be reused wherever such a function is needed.
 */
package app.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullInitializer extends Lambda implements Function0 {
    public static final NullInitializer INSTANCE = new NullInitializer();

    public NullInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
