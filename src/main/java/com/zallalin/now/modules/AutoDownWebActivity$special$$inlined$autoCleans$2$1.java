/*
 * Destroy observer for the note list cache: when the owner is destroyed it unregisters itself and
 * nulls the cached list, so the holder builds an empty one on its next access.
 */
package com.zallalin.now.modules;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AutoDownWebActivity$special$$inlined$autoCleans$2$1 implements DefaultLifecycleObserver {
    public final AutoDownWebActivity$2 delegate;
    public final LifecycleOwner owner;

    public AutoDownWebActivity$special$$inlined$autoCleans$2$1(LifecycleOwner lifecycleOwner, AutoDownWebActivity$2 autoCleans2) {
        this.owner = lifecycleOwner;
        this.delegate = autoCleans2;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().removeObserver(this);
        this.delegate.value = null;
    }
}
