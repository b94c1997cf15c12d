/*
 * The error handler for the auto-scroll subscription: a stateless Function1 with one shared
 * INSTANCE that prints the throwable's stack trace and returns Unit.
 */
package app.ideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class StackTraceLogger extends Lambda implements Function1 {

    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    public StackTraceLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // A null throwable fails this check instead of reaching printStackTrace.
        Intrinsics.checkNotNullParameter(th, "throwable");
        th.printStackTrace();
        return Unit.INSTANCE;
    }
}
