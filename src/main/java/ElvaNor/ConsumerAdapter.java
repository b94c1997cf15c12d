/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each value the stream delivers is
 * handed to the function, and whatever the function returns is discarded.
 */
package ElvaNor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final Function1 function;

    public ConsumerAdapter(Function1 consumerFunction) {
        this.function = consumerFunction;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
