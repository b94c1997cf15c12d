/*
 * Adapts a Kotlin one-argument function, here a StackTraceLogger, to an RxJava Consumer. Each item
 * passed to accept is forwarded to that function, and its return value is dropped.
 */
package app.ideas;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    public final Function1 function;

    public ConsumerAdapter(StackTraceLogger stackTraceLogger) {
        this.function = stackTraceLogger;
    }

    @Override
    public final void accept(Object obj) {
        Function1 functionOne = this.function;
        Intrinsics.checkNotNullParameter(functionOne, "$tmp0");
        functionOne.invoke(obj);
    }
}
