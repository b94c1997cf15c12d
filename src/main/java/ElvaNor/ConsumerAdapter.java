package ElvaNor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import u4e28IIu4e28.ILil_2;

/**
 * Adapts a one-argument Kotlin function to the consumer type used by the delayed stream, passing
 * each item through unchanged.
 */
public final class ConsumerAdapter implements ILil_2 {
    public final Function1 function;

    public ConsumerAdapter(ConsumerFunction consumerFunction) {
        this.function = consumerFunction;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
