/*
 * Observer tied to one lifecycle owner and one FragmentListDelegate; when its callback I丨L runs,
 * it passes itself to I1I on the owner's lifecycle and then sets the delegate's value to null.
 */
package com.zallalin.now.modules.main.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MainFragment$special$$inlined$autoCleans$1$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final MainFragment.FragmentListDelegate holder;

    public MainFragment$special$$inlined$autoCleans$1$1(LifecycleOwner lifecycleOwner, MainFragment.FragmentListDelegate fragmentListDelegate) {
        this.owner = lifecycleOwner;
        this.holder = fragmentListDelegate;
    }

    @Override
    public final void I丨L(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().I1I(this);
        // Runs after the I1I call, so the delegate's reference is dropped last.
        this.holder.value = null;
    }
}
