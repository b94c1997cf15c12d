/*
 * Caches the two-column staggered grid manager for RandomFragment. The first getValue call asks
 * the factory, here the shared StaggeredLayoutFactory, and stores the result. Later calls return
 * that stored manager while cachedValue stays non-null. A lifecycle observer that receives the
 * owner and this delegate is added in the constructor.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class AutoCleanStaggeredDelegate {
        /**
         * A null cache forces the next getValue to create a new manager from the factory.
         */
        public Object cachedValue;
        public final Function0 factory;

    // Creates the value on first access and keeps it until it is cleared.
    public final Object getValue(Object thisRef, KProperty property) {
        // A receiver that is not a LifecycleOwner fails on this cast.
        Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object createdValue = this.cachedValue;
        if (createdValue == null) {
            createdValue = this.factory.invoke();
            this.cachedValue = createdValue;
            // A null result from the factory is stored and then rejected here, so callers only
            // ever receive a non-null value.
            Intrinsics.checkNotNull(createdValue);
        }
        return createdValue;
    }

    @Override
    public final void finalize() {
    }

    /**
     * The factory is assigned before the observer is added to the owner's lifecycle.
     */
    public AutoCleanStaggeredDelegate(final LifecycleOwner owner, StaggeredLayoutFactory factory) {
        this.factory = factory;
        owner.getLifecycle().addObserver(new RandomFragment$special$$inlined$autoCleans$2$1(owner, this));
    }
}
