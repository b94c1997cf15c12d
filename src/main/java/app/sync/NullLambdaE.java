/*
 * A no-argument Kotlin function shared through INSTANCE, whose invoke performs no work and returns
 * null.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullLambdaE extends Lambda implements Function0 {

    public static final NullLambdaE INSTANCE = new NullLambdaE();

    public NullLambdaE() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
