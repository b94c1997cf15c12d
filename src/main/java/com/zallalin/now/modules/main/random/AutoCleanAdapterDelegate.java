/*
 * Holds RandomFragment's note adapter so that it is built only once. getValue runs the factory
 * when nothing is cached and then returns the stored object on each later call. The constructor
 * registers a lifecycle observer on the owner, built with the owner and this delegate, which is
 * where the cache is tied to the lifecycle.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class AutoCleanAdapterDelegate {
        /**
         * Null means the value has not been built yet or has been cleared, so the next getValue
         * calls the factory again.
         */
        public Object cachedValue;
        public final Function0 factory;

        // Creates the value on first access and keeps it until it is cleared.
        public final Object getValue(Object thisRef, KProperty property) {
            // The cast requires thisRef to be a LifecycleOwner; any other type fails with
            // ClassCastException before the null check runs.
            Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(property, "property");
            Object createdValue = this.cachedValue;
            if (createdValue == null) {
                createdValue = this.factory.invoke();
                this.cachedValue = createdValue;
                // A factory that returns null fails here after storing null, so the next access
                // calls the factory again.
                Intrinsics.checkNotNull(createdValue);
            }
            return createdValue;
        }

        @Override
        public final void finalize() {
        }

    /**
     * The factory is stored before the observer is registered, so the observer never sees a
     * delegate without a factory.
     */
    public AutoCleanAdapterDelegate(final LifecycleOwner owner, AdapterFactory factory) {
        this.factory = factory;
        owner.getLifecycle().addObserver(new RandomFragment$special$$inlined$autoCleans$1$1(owner, this));
    }
}
