package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import Lu4e28i.iIu4e28LLL1_2;

import androidx.lifecycle.I11li1_2;

/**
 * Wraps a function as a LiveData observer. Equality and hash code follow the wrapped function, so
 * two wrappers of the same function match when one is removed.
 */
public final class LiveDataObserver implements I11li1_2, iIu4e28LLL1_2 {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 IL1Iii() {
        return function;
    }

    @Override
    public final void ILil(Object o) {
        function.invoke(o);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (other instanceof I11li1_2 && other instanceof iIu4e28LLL1_2) {
            Function1 otherFunction = ((iIu4e28LLL1_2) other).IL1Iii();
            z = Intrinsics.IL1Iii(function, otherFunction);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
