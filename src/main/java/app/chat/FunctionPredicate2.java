/*
 * Adapts a Kotlin one-argument function that returns a Boolean into a
 * java.util.function.Predicate.
 */
package app.chat;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionPredicate2 implements Predicate {
    public final int kind;
    public final Function1 function;

    public FunctionPredicate2(int i, Function1 function) {
        this.kind = i;
        this.function = function;
    }

    /**
     * Both kind branches behave the same: the function is called on the element and its Boolean is
     * unboxed. A null function throws, and a non-Boolean result fails the cast.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
        }
    }
}
