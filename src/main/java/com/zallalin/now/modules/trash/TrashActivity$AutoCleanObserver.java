/*
 * Lifecycle observer paired with an adapter delegate: when the owner is destroyed, it unregisters
 * itself and empties the delegate's cache. A later read then builds a new adapter instead of
 * reusing the old one.
 */
package com.zallalin.now.modules.trash;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TrashActivity$AutoCleanObserver implements DefaultLifecycleObserver {
   public final LifecycleOwner owner;
   public final TrashActivity$AdapterDelegate delegate;

   // Stops observing the owner and drops the cached adapter.
   @Override
   public final void onDestroy(LifecycleOwner source) {
      this.owner.getLifecycle().removeObserver(this);
      this.delegate.cachedValue = null;
   }

   public TrashActivity$AutoCleanObserver(LifecycleOwner owner, TrashActivity$AdapterDelegate delegate) {
      super();
      this.owner = owner;
      this.delegate = delegate;
   }
}
