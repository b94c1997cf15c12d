/*
 * Caches the activity's note list. getValue builds it on first access through the stored
 * initializer, and the observer added in the constructor clears the cache on destroy so the next
 * access builds a fresh one.
 */
package com.zallalin.now.modules;

import androidx.lifecycle.LifecycleOwner;

import functions.Function0;

import reflect.PropertyRef;

// Lazily created value that is dropped again when the owner is destroyed.
public final class AutoDownWebActivity$2 {

    public final Function0 initializer;

    public Object value;

    public AutoDownWebActivity$2(LifecycleOwner owner, AutoDownWebActivity$ListInitializer listInitializer) {
        this.initializer = listInitializer;
        owner.getLifecycle().addObserver(new AutoDownWebActivity$special$$inlined$autoCleans$2$1(owner, this));
    }

    @Override
    public final void finalize() {
    }

    public final Object getValue(Object thisRef, PropertyRef property) {
        Object cached = this.value;
        // Null means not built yet or cleared by the destroy observer.
        if (cached == null) {
            cached = this.initializer.invoke();
            this.value = cached;
        }
        return cached;
    }
}
