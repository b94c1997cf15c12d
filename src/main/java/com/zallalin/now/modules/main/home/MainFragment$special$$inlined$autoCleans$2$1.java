/*
 * Lifecycle observer that, in its callback I丨L, hands itself to I1I on the owner's lifecycle and
 * then sets the TitleListDelegate's value to null.
 */
package com.zallalin.now.modules.main.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MainFragment$special$$inlined$autoCleans$2$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    /**
     * Delegate whose value this observer nulls in I丨L.
     */
    public final MainFragment.TitleListDelegate holder;

    public MainFragment$special$$inlined$autoCleans$2$1(LifecycleOwner lifecycleOwner, MainFragment.TitleListDelegate titleListDelegate) {
        this.owner = lifecycleOwner;
        this.holder = titleListDelegate;
    }

    @Override
    public final void I丨L(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().I1I(this);
        this.holder.value = null;
    }
}
