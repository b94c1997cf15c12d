/*
 * Keeps the noteBeans list of DocumentsFragment, created by its factory on first read and then
 * reused. The constructor also registers a lifecycle observer built from the owner and this
 * delegate.
 */
package com.zallalin.now.modules.main.documents;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

/**
 * Generic property delegate for lazy initialization
 */
public final class NoteBeanListDelegate {
    public Object value;
    public final Function0 factory;

    public NoteBeanListDelegate(final LifecycleOwner component, final Function0 valueFactory) {
        super();
        this.factory = valueFactory;
        component.getLifecycle().addObserver(new DocumentsFragment$special$$inlined$autoCleans$4$1(component, this));
    }

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object currentValue = this.value;
        // A null cache calls the factory. A null result is stored but fails the not-null check, so
        // the following read calls the factory again.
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
