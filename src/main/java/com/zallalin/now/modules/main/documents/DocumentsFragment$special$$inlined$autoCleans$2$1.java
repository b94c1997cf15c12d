/*
 * Empties the value stored in a DocumentInfoListDelegate when the watched lifecycle owner reaches
 * destroy, so the delegate holds null from then on.
 */
package com.zallalin.now.modules.main.documents;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DocumentsFragment$special$$inlined$autoCleans$2$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final DocumentInfoListDelegate holder;

    public DocumentsFragment$special$$inlined$autoCleans$2$1(LifecycleOwner lifecycleOwner, DocumentInfoListDelegate documentInfoListDelegate) {
        this.owner = lifecycleOwner;
        this.holder = documentInfoListDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Removing itself first means this observer receives nothing further from the owner after
        // this callback.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.value = null;
    }
}
