/*
 * Provides one shared zero-argument Kotlin lambda, reached through INSTANCE, whose invoke always
 * returns null.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

public final class NullResultLambda extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke() {
        return null;
    }

    public NullResultLambda() {
        super(0);
    }
}
