/*
 * A no-argument Kotlin function shared through INSTANCE; its invoke performs no work and gives
 * back null.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullLambdaF extends Lambda implements Function0 {

    public static final NullLambdaF INSTANCE = new NullLambdaF();

    public NullLambdaF() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
