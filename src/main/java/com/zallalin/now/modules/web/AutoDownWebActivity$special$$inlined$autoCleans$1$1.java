/*
 * Observer paired with the collectDao delegate holder. On destroy, it unregisters itself from the
 * owner and nulls the holder's cached value.
 */
package com.zallalin.now.modules.web;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AutoDownWebActivity$special$$inlined$autoCleans$1$1 implements DefaultLifecycleObserver {
    public final LifecycleOwner owner;
    public final AutoDownWebActivity$3 delegateHolder;

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().removeObserver(this);
        // Clearing the cache makes any later read call the provider again.
        this.delegateHolder.cachedValue = null;
    }

    public AutoDownWebActivity$special$$inlined$autoCleans$1$1(LifecycleOwner owner, AutoDownWebActivity$3 delegateHolder) {
        this.owner = owner;
        this.delegateHolder = delegateHolder;
    }
}
