/*
 * Observer paired with the list delegate holder. On destroy, it unregisters itself from the owner
 * and nulls the holder's cached list.
 */
package com.zallalin.now.modules.web;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AutoDownWebActivity$special$$inlined$autoCleans$2$1 implements DefaultLifecycleObserver {
    public final LifecycleOwner owner;
    public final AutoDownWebActivity$2 delegateHolder;

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().removeObserver(this);
        // With ListProvider as the provider, a later read starts from a new empty list.
        this.delegateHolder.cachedValue = null;
    }

    public AutoDownWebActivity$special$$inlined$autoCleans$2$1(LifecycleOwner owner, AutoDownWebActivity$2 delegateHolder) {
        this.owner = owner;
        this.delegateHolder = delegateHolder;
    }
}
