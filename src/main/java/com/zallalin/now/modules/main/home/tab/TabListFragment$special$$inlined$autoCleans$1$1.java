/*
 * Clears the cachedValue of a GridLayoutManagerDelegate when the watched lifecycle owner is
 * destroyed, so the delegate stops holding its cached object after that point.
 */
package com.zallalin.now.modules.main.home.tab;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TabListFragment$special$$inlined$autoCleans$1$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final TabListFragment.GridLayoutManagerDelegate holder;

    public TabListFragment$special$$inlined$autoCleans$1$1(LifecycleOwner lifecycleOwner, TabListFragment.GridLayoutManagerDelegate gridLayoutManagerDelegate) {
        this.owner = lifecycleOwner;
        this.holder = gridLayoutManagerDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // The observer removes itself before clearing, so this destroy event is the last one it
        // receives.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.cachedValue = null;
    }
}
