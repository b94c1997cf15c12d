/*
 * Observer bound to one owner and one RvAdapterDelegate; when the owner is destroyed it
 * unregisters itself and nulls the delegate's cachedValue, so the adapter is no longer held.
 */
package com.zallalin.now.modules.others;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RvAdapterDelegateCleaner implements DefaultLifecycleObserver {
   public final LifecycleOwner lifecycleOwner;
   public final RvAdapterDelegate holder;

   public RvAdapterDelegateCleaner(LifecycleOwner lifecycleOwner, RvAdapterDelegate holder) {
      this.lifecycleOwner = lifecycleOwner;
      this.holder = holder;
   }

   // Stops observing the owner and drops the cached value.
   @Override
   public void onDestroy(LifecycleOwner owner) {
      // Uses the owner captured at construction instead of the callback argument.
      this.lifecycleOwner.getLifecycle().removeObserver(this);
      this.holder.cachedValue = null;
   }
}
