/*
 * No-argument Kotlin function whose invoke always returns null; the shared INSTANCE lets callers
 * pass it without allocating.
 */
package app.main.handlers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NullLoginAction extends Lambda implements Function0 {
    public static final NullLoginAction INSTANCE = new NullLoginAction();

    public NullLoginAction() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
