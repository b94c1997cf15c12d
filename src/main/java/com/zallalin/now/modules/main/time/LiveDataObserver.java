package com.zallalin.now.modules.main.time;

import androidx.lifecycle.Observer;

import calendar.NotesObserver;

import kotlin.jvm.functions.Function1;

import runtime.FunctionHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts NotesObserver to a LiveData Observer.
 */
public final class LiveDataObserver implements Observer, FunctionHolder {
    public final Function1 function;

    public LiveDataObserver(NotesObserver function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function1 getFunction() {
        return this.function;
    }

    /**
     * Two wrappers are equal when they wrap the same function, so removing an observer works with
     * a fresh wrapper around the same function.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof Observer && other instanceof FunctionHolder) {
            Function1 otherFunction = ((FunctionHolder) other).getFunction();
            result = Intrinsics.areEqual(this.function, otherFunction);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Consistent with equals: the hash comes only from the wrapped function.
     */
    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
