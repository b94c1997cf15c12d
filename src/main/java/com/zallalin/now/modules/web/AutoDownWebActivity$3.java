/*
 * Caches a provider's value for a lifecycle owner. The first getValue calls the provider and keeps
 * the result, and later calls return that result. An observer registered at construction nulls the
 * cache on destroy, so a later read builds a new value.
 */
package com.zallalin.now.modules.web;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

public final class AutoDownWebActivity$3 {
    public final Function0 provider;
    public Object cachedValue;

    /**
     * A null provider result fails the non-null check, and a thisRef that is not a LifecycleOwner
     * fails the cast.
     */
    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter((LifecycleOwner) thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object cached = this.cachedValue;
        Object result;
        if (cached == null) {
            result = this.provider.invoke();
            this.cachedValue = result;
            Intrinsics.checkNotNull(this.cachedValue);
        } else {
            result = cached;
        }
        return result;
    }

    @Override
    public final void finalize() {
    }

    public AutoDownWebActivity$3(LifecycleOwner owner, DaoProvider provider) {
        this.provider = provider;
        owner.getLifecycle().addObserver(new AutoDownWebActivity$special$$inlined$autoCleans$1$1(owner, this));
    }
}
