/*
 * Wraps a one-argument function as a LiveData Observer and forwards each emitted value to it;
 * equality and hash code follow the wrapped function, so two wrappers around the same callback
 * count as the same observer.
 */
package com.zallalin.now.modules.main.time;

import androidx.lifecycle.Observer;

import ui.calendar.CalendarDataCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts CalendarDataCallback to a LiveData Observer.
 */
public final class LiveDataObserver implements Observer {
    public final Function1 function;

    public LiveDataObserver(CalendarDataCallback function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    public final Function1 getFunction() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Only another LiveDataObserver can be equal; an Observer of any other class, or null,
        // gives false.
        if (other instanceof Observer && other instanceof LiveDataObserver) {
            Function1 otherFunction = ((LiveDataObserver) other).getFunction();
            result = Intrinsics.areEqual(this.function, otherFunction);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
