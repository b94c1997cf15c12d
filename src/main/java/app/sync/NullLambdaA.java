/*
 * A shared no-argument Kotlin function, exposed as INSTANCE, whose invoke does nothing and returns
 * null.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullLambdaA extends Lambda implements Function0 {

    public static final NullLambdaA INSTANCE = new NullLambdaA();

    public NullLambdaA() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
