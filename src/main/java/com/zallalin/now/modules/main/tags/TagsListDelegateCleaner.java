/*
 * Clears a TagsFragment.RvAdapterDelegate when its lifecycle owner is destroyed: the observer
 * removes itself from that owner's lifecycle and sets the delegate's value field to null, so the
 * object is no longer referenced.
 */
package com.zallalin.now.modules.main.tags;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TagsListDelegateCleaner implements DefaultLifecycleObserver {
   public final LifecycleOwner lifecycleOwner;
   public final TagsFragment.RvAdapterDelegate holder;

   public TagsListDelegateCleaner(LifecycleOwner lifecycleOwner, TagsFragment.RvAdapterDelegate holder) {
      this.lifecycleOwner = lifecycleOwner;
      this.holder = holder;
   }

   // Stops observing the owner and drops the cached value.
   @Override
   public void onDestroy(LifecycleOwner owner) {
      // Detaches through the owner captured at construction, not the callback argument.
      this.lifecycleOwner.getLifecycle().removeObserver(this);
      this.holder.value = null;
   }
}
