package com.zallalin.now.modules.main.tags;

import kotlin.jvm.internal.Intrinsics;

import callback.Callback2;

import java.util.ArrayList;


/**
 * Receives the new tag selection, stores it in the fragment's selectTags, then refreshes the list
 * so the view matches the stored selection.
 */
public final class TagsSelectionListener implements Callback2 {
   public final TagsFragment tagsFragment;

   public TagsSelectionListener(TagsFragment tagsFragment) {
      this.tagsFragment = tagsFragment;
   }

   @Override
   public final void onResult(Object value) {
      ArrayList selects = (ArrayList) value;
      Intrinsics.checkNotNullParameter(selects, "selects");
      this.tagsFragment.setSelectedTags(selects);
   }
}
