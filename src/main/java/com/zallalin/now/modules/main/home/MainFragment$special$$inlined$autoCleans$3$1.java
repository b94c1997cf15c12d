/*
 * Observer bound to a lifecycle owner and a MainFragment.AdapterDelegate; its I丨L callback passes
 * the observer to I1I on the owner's lifecycle and then sets the delegate's value to null.
 */
package com.zallalin.now.modules.main.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MainFragment$special$$inlined$autoCleans$3$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final MainFragment.AdapterDelegate holder;

    public MainFragment$special$$inlined$autoCleans$3$1(LifecycleOwner lifecycleOwner, MainFragment.AdapterDelegate adapterDelegate) {
        this.owner = lifecycleOwner;
        this.holder = adapterDelegate;
    }

    @Override
    public final void I丨L(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().I1I(this);
        this.holder.value = null;
    }
}
