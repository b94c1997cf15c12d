/*
 * Holds the list adapter for DocumentsFragment and creates it on first read. The constructor keeps
 * the factory and registers a lifecycle observer built from the owner and this delegate. getValue
 * calls the factory only while nothing is cached.
 */
package com.zallalin.now.modules.main.documents;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class AdapterDelegate {
    public Object value;
    public final Function0 factory;

    public AdapterDelegate(final LifecycleOwner component, final Function0 valueFactory) {
            super();
        this.factory = valueFactory;
        component.getLifecycle().addObserver(new DocumentsFragment$special$$inlined$autoCleans$5$1(component, this));
    }

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object currentValue = this.value;
        // With an empty cache the factory runs. A null result is stored and then fails the
        // not-null check, so the next read calls the factory again.
        if (currentValue == null) {
            currentValue = this.factory.invoke();
            this.value = currentValue;
            Intrinsics.checkNotNull(currentValue);
        }

        return currentValue;
    }

    @Override
    public final void finalize() {
    }
}
