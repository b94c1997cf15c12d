/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by forwarding each onChanged value
 * to that function. equals and hashCode both depend only on the wrapped function.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }

    /**
     * Matches any object that is both an Observer and a FunctionAdapter with an equal delegate, so
     * two wrappers around the same function count as the same observer.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Object otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
            z = Intrinsics.areEqual(function, otherFunction);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Uses the function's hash so that equal wrappers hash the same, which is consistent with
        // equals.
        return function.hashCode();
    }
}
