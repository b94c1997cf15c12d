package app.ideas;

import functional.ValueConsumer;
import functions.FunctionOne;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a one-argument function to the ValueConsumer interface, discarding its return value.
 */
public final class ConsumerAdapter implements ValueConsumer {
    public final FunctionOne function;

    public ConsumerAdapter(WebLambdas.StackTraceLogger stackTraceLogger) {
        this.function = stackTraceLogger;
    }

    @Override // functional.ValueConsumer
    public final void accept(Object obj) {
        FunctionOne functionOne = this.function;
        Intrinsics.checkParameter(functionOne, "$tmp0");
        functionOne.invoke(obj);
    }
}
