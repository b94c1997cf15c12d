/*
 * A stateless Function0 whose invoke does nothing and returns null; its single shared INSTANCE
 * serves as a no-op callback.
 */
package app.ideas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullResultOne extends Lambda implements Function0 {

    public static final NullResultOne INSTANCE = new NullResultOne();

    public NullResultOne() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
