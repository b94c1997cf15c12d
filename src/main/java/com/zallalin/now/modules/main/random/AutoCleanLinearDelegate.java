/*
 * Caches the vertical LinearLayoutManager used by RandomFragment's list. getValue calls
 * LinearLayoutManagerFactory only while cachedValue is null, so repeated calls return the same
 * manager. The constructor attaches a lifecycle observer that is given the owner and this
 * delegate.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class AutoCleanLinearDelegate {
        /**
         * Null until the first getValue, or after the cache is cleared; either case makes the next
         * getValue build a new manager.
         */
        public Object cachedValue;
        public final Function0 factory;

        // Creates the value on first access and keeps it until it is cleared.
        public final Object getValue(Object thisRef, KProperty property) {
            // thisRef is cast to LifecycleOwner first, so a non-owner receiver throws
            // ClassCastException rather than a null-argument error.
            Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
            Intrinsics.checkNotNullParameter(property, "property");
            Object createdValue = this.cachedValue;
            if (createdValue == null) {
                createdValue = this.factory.invoke();
                this.cachedValue = createdValue;
                // If the factory returns null, that null is stored and then rejected here, so
                // nothing non-null is ever returned.
                Intrinsics.checkNotNull(createdValue);
            }

            return createdValue;
        }

        @Override
        public final void finalize() {
        }


    /**
     * Registering the observer at construction binds the cache to the owner's lifecycle from the
     * start, before any getValue call.
     */
    public AutoCleanLinearDelegate(final LifecycleOwner owner, LinearLayoutManagerFactory factory) {
        this.factory = factory;
        owner.getLifecycle().addObserver(new RandomFragment$special$$inlined$autoCleans$3$1(owner, this));
    }
}
