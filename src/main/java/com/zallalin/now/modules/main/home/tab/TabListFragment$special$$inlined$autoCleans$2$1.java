/*
 * Nulls the cachedValue of a LinearLayoutManagerDelegate once the watched lifecycle owner is
 * destroyed, so no cached object stays referenced by the delegate afterward.
 */
package com.zallalin.now.modules.main.home.tab;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TabListFragment$special$$inlined$autoCleans$2$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final TabListFragment.LinearLayoutManagerDelegate holder;

    public TabListFragment$special$$inlined$autoCleans$2$1(LifecycleOwner lifecycleOwner, TabListFragment.LinearLayoutManagerDelegate linearLayoutManagerDelegate) {
        this.owner = lifecycleOwner;
        this.holder = linearLayoutManagerDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Detaching first stops any further lifecycle events from reaching this observer.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.cachedValue = null;
    }
}
