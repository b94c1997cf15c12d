/*
 * Destroy observer for the collect DAO cache: when the owner is destroyed it unregisters itself
 * and nulls the cached value, so the holder fetches a new DAO on its next access.
 */
package com.zallalin.now.modules;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AutoDownWebActivity$special$$inlined$autoCleans$1$1 implements DefaultLifecycleObserver {
    public final AutoDownWebActivity$3 delegate;
    public final LifecycleOwner owner;

    public AutoDownWebActivity$special$$inlined$autoCleans$1$1(LifecycleOwner lifecycleOwner, AutoDownWebActivity$3 autoCleans1) {
        this.owner = lifecycleOwner;
        this.delegate = autoCleans1;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().removeObserver(this);
        this.delegate.value = null;
    }
}
