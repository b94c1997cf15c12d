package com.zallalin.now.modules.main.tags;

import androidx.lifecycle.Iu4e28L_2;
import androidx.lifecycle.LlLI1;

/**
 * Clears the tags list delegate when its lifecycle owner reaches the observed event, so the list
 * is rebuilt on next access.
 */
public final class TagsListDelegateCleaner implements Iu4e28L_2 {
   public final LlLI1 lifecycleOwner;
   public final TagsListDelegate holder;

   public TagsListDelegateCleaner(LlLI1 lifecycleOwner, TagsListDelegate holder) {
      this.lifecycleOwner = lifecycleOwner;
      this.holder = holder;
   }

   // Stops observing the owner and drops the cached value.
   @Override
   public void I丨L(LlLI1 owner) {
      // Unregistering first means this cleaner fires at most once per registration.
      this.lifecycleOwner.丨丨LLlI1().I1I(this);
      this.holder.value = null;
   }
}
