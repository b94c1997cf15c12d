/*
 * Lazily holds TimesFragment's CalendarCollectApapter: the first getValue runs AdapterInitializer
 * and stores the result, and later calls return that stored adapter, so every caller shares one
 * instance.
 */
package com.zallalin.now.modules.main.time;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class RvAdapterDelegate {
    public Object cachedValue;
    public final Function0 initializer;

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object value = this.cachedValue;
        // The initializer reruns until it yields non-null; a null result is stored and then
        // rejected by checkNotNull.
        if (value == null) {
            value = this.initializer.invoke();
            this.cachedValue = value;
            Intrinsics.checkNotNull(value);
        }

        return value;
    }

    public RvAdapterDelegate(LifecycleOwner owner, AdapterInitializer initializer) {
        this.initializer = initializer;
        owner.getLifecycle().addObserver(new RvAdapterCleaner(owner, this));
    }

    @Override
    public final void finalize() {
    }
}
