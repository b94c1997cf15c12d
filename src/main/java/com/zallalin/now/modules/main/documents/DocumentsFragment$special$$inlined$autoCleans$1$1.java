/*
 * Sets the value held by a CollectDaoDelegate to null once the watched lifecycle owner is
 * destroyed, so the delegate no longer references that value after the owner is gone.
 */
package com.zallalin.now.modules.main.documents;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DocumentsFragment$special$$inlined$autoCleans$1$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final CollectDaoDelegate holder;

    public DocumentsFragment$special$$inlined$autoCleans$1$1(LifecycleOwner lifecycleOwner, CollectDaoDelegate collectDaoDelegate) {
        this.owner = lifecycleOwner;
        this.holder = collectDaoDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Detaches from the owner's lifecycle before clearing, so no later lifecycle event reaches
        // this observer.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.value = null;
    }
}
