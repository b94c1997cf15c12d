package com.zallalin.now.modules.main.tags;

import androidx.lifecycle.Iu4e28L_2;
import androidx.lifecycle.LlLI1;

/**
 * Clears the tags delegate when its lifecycle owner reaches the observed event, so the value is
 * recreated on next access.
 */
public final class TagsDelegateCleaner implements Iu4e28L_2 {
   public final LlLI1 lifecycleOwner;
   public final TagsDelegate holder;

   public TagsDelegateCleaner(LlLI1 lifecycleOwner, TagsDelegate holder) {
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
