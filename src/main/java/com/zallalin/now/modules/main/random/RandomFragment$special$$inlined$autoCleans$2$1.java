/*
 * Releases the cachedValue kept by an AutoCleanStaggeredDelegate once the watched lifecycle owner
 * is destroyed, leaving the delegate's cache null.
 */
package com.zallalin.now.modules.main.random;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RandomFragment$special$$inlined$autoCleans$2$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final AutoCleanStaggeredDelegate holder;

    public RandomFragment$special$$inlined$autoCleans$2$1(LifecycleOwner lifecycleOwner, AutoCleanStaggeredDelegate autoCleanStaggeredDelegate) {
        this.owner = lifecycleOwner;
        this.holder = autoCleanStaggeredDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Unregisters before clearing, so this observer receives no event after this destroy.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.cachedValue = null;
    }
}
