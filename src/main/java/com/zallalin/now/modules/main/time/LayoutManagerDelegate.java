/*
 * Caches one value that the given initializer builds on first read and that every later read
 * returns unchanged; TimesFragment uses it for its LinearLayoutManager.
 */
package com.zallalin.now.modules.main.time;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutManagerDelegate {
    public Object cachedValue;
    public final Function0 initializer;

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object value = this.cachedValue;
        // A null cache means nothing is built yet, so the initializer reruns on each read until it
        // yields non-null; a null result is stored, then rejected by checkNotNull.
        if (value == null) {
            value = this.initializer.invoke();
            this.cachedValue = value;
            Intrinsics.checkNotNull(value);
        }

        return value;
    }

    public LayoutManagerDelegate(LifecycleOwner owner, LayoutManagerInitializer initializer) {
        this.initializer = initializer;
        owner.getLifecycle().addObserver(new LayoutManagerCleaner(owner, this));
    }

    @Override
    public final void finalize() {
    }
}
