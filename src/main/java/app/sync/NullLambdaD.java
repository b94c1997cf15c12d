/*
 * A singleton no-argument Kotlin function held in INSTANCE; calling invoke has no effect and
 * returns null.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullLambdaD extends Lambda implements Function0 {

    public static final NullLambdaD INSTANCE = new NullLambdaD();

    public NullLambdaD() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
