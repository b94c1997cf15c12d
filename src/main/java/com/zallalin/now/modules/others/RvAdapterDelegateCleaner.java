package com.zallalin.now.modules.others;

import androidx.lifecycle.Iu4e28L_2;
import androidx.lifecycle.LlLI1;

/**
 * Clears the adapter delegate when its lifecycle owner reaches the observed event, so the next
 * read creates a new adapter.
 */
public final class RvAdapterDelegateCleaner implements Iu4e28L_2 {
   public final LlLI1 lifecycleOwner;
   public final RvAdapterDelegate holder;

   public RvAdapterDelegateCleaner(LlLI1 lifecycleOwner, RvAdapterDelegate holder) {
      this.lifecycleOwner = lifecycleOwner;
      this.holder = holder;
   }

   // Stops observing the owner and drops the cached value.
   @Override
   public void I丨L(LlLI1 owner) {
      // Unregistering first means this cleaner fires at most once per registration.
      this.lifecycleOwner.丨丨LLlI1().I1I(this);
      this.holder.cachedValue = null;
   }
}
