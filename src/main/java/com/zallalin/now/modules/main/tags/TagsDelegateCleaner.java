/*
 * Observer tied to one owner and one TagsFragment.AdapterDelegate; when the owner is destroyed it
 * detaches itself and nulls the delegate's value field, releasing what the delegate held.
 */
package com.zallalin.now.modules.main.tags;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TagsDelegateCleaner implements DefaultLifecycleObserver {
   public final LifecycleOwner lifecycleOwner;
   public final TagsFragment.AdapterDelegate holder;

   public TagsDelegateCleaner(LifecycleOwner lifecycleOwner, TagsFragment.AdapterDelegate holder) {
      this.lifecycleOwner = lifecycleOwner;
      this.holder = holder;
   }

   // Stops observing the owner and drops the cached value.
   @Override
   public void onDestroy(LifecycleOwner owner) {
      // Uses the stored owner rather than the owner passed in by the callback.
      this.lifecycleOwner.getLifecycle().removeObserver(this);
      this.holder.value = null;
   }
}
