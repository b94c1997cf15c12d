/*
 * Drops the value held by an AdapterDelegate when the watched lifecycle owner is destroyed,
 * leaving the delegate's value null.
 */
package com.zallalin.now.modules.main.documents;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DocumentsFragment$special$$inlined$autoCleans$5$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final AdapterDelegate holder;

    public DocumentsFragment$special$$inlined$autoCleans$5$1(LifecycleOwner lifecycleOwner, AdapterDelegate adapterDelegate) {
        this.owner = lifecycleOwner;
        this.holder = adapterDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Leaves the owner's lifecycle before nulling the value, so no further callbacks arrive.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.value = null;
    }
}
