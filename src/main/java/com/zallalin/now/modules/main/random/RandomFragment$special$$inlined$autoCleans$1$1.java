/*
 * Sets the cachedValue of an AutoCleanAdapterDelegate to null when the observed lifecycle owner is
 * destroyed, so the delegate no longer holds that object.
 */
package com.zallalin.now.modules.main.random;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RandomFragment$special$$inlined$autoCleans$1$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final AutoCleanAdapterDelegate holder;

    public RandomFragment$special$$inlined$autoCleans$1$1(LifecycleOwner lifecycleOwner, AutoCleanAdapterDelegate autoCleanAdapterDelegate) {
        this.owner = lifecycleOwner;
        this.holder = autoCleanAdapterDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Self-removal first, so the owner's lifecycle stops calling this observer after destroy.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.cachedValue = null;
    }
}
