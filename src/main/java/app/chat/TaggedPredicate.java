/*
 * Wraps a one-argument function returning Boolean as a java.util.function.Predicate, with a kind
 * tag that does not change the result.
 */
package app.chat;

import java.util.function.Predicate;

import functions.Function1;
import runtime.Intrinsics;

public final class TaggedPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public TaggedPredicate(int i, Function1 function) {
        this.kind = i;
        this.function = function;
    }

    /**
     * Each kind runs the same steps: the function must be non-null, and its result is cast to
     * Boolean and unboxed. A null result therefore throws rather than counting as false.
     */
    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;

        switch (i) {
            case 0:
                int i2 = InsertArticleDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
        }
    }
}
