/*
 * Sets the value of a NoteBeanListDelegate to null when the observed lifecycle owner is destroyed,
 * so the delegate does not outlive that owner's use.
 */
package com.zallalin.now.modules.main.documents;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DocumentsFragment$special$$inlined$autoCleans$4$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final NoteBeanListDelegate holder;

    public DocumentsFragment$special$$inlined$autoCleans$4$1(LifecycleOwner lifecycleOwner, NoteBeanListDelegate noteBeanListDelegate) {
        this.owner = lifecycleOwner;
        this.holder = noteBeanListDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Self-removal comes first, so the owner's lifecycle stops notifying this observer.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.value = null;
    }
}
