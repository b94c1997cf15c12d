/*
 * Keeps the map from note id to that note's files for DocumentsFragment, created on first read.
 * The constructor registers a lifecycle observer built from the owner and this delegate.
 */
package com.zallalin.now.modules.main.documents;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class NoteFilesMapDelegate {
    public Object value;
    public final Function0 factory;

    public NoteFilesMapDelegate(final LifecycleOwner component, final Function0 valueFactory) {
            super();
        this.factory = valueFactory;
        component.getLifecycle().addObserver(new DocumentsFragment$special$$inlined$autoCleans$3$1(component, this));
    }

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object currentValue = this.value;
        // The map is created once and then returned as is. A null from the factory throws, and the
        // next read tries the factory again.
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
