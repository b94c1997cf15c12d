/*
 * Releases the value kept in a NoteFilesMapDelegate by setting it to null once the lifecycle owner
 * it watches is destroyed.
 */
package com.zallalin.now.modules.main.documents;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DocumentsFragment$special$$inlined$autoCleans$3$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final NoteFilesMapDelegate holder;

    public DocumentsFragment$special$$inlined$autoCleans$3$1(LifecycleOwner lifecycleOwner, NoteFilesMapDelegate noteFilesMapDelegate) {
        this.owner = lifecycleOwner;
        this.holder = noteFilesMapDelegate;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Unregisters from the owner's lifecycle before the value is dropped, so this callback
        // ends the observer's registration.
        this.owner.getLifecycle().removeObserver(this);
        this.holder.value = null;
    }
}
