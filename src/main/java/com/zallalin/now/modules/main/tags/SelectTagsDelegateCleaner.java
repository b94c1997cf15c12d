/*
 * Lifecycle observer that waits for its owner's destruction, then unregisters itself and sets the
 * value field of a TagsFragment.SelectTagsDelegate to null, so the delegate no longer holds its
 * object.
 */
package com.zallalin.now.modules.main.tags;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SelectTagsDelegateCleaner implements DefaultLifecycleObserver {
   public final LifecycleOwner lifecycleOwner;
   public final TagsFragment.SelectTagsDelegate holder;

   public SelectTagsDelegateCleaner(LifecycleOwner lifecycleOwner, TagsFragment.SelectTagsDelegate holder) {
      this.lifecycleOwner = lifecycleOwner;
      this.holder = holder;
   }

   // Stops observing the owner and drops the cached value.
   @Override
   public void onDestroy(LifecycleOwner owner) {
      // Removal goes through the owner given to the constructor, not the callback's argument.
      this.lifecycleOwner.getLifecycle().removeObserver(this);
      this.holder.value = null;
   }
}
