package com.zallalin.now.modules.main.tags;

import kotlin.jvm.internal.Intrinsics;

import callback.Callback2;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

/**
 * Receives the new tag selection, stores it straight into the fragment's selectTags delegate, then
 * redraws so the view matches the stored list.
 */
public final class TagsSelectionListener implements Callback2 {
   public final TagsFragment tagsFragment;

   public TagsSelectionListener(TagsFragment tagsFragment) {
      this.tagsFragment = tagsFragment;
   }

   @Override
   public final void onChanged(Object value) {
      ArrayList selects = (ArrayList) value;
      Intrinsics.checkNotNullParameter(selects, "selects");
      // Index 2 must stay aligned with the order of TagsFragment's delegated property table.
      KProperty<Object> property = TagsFragment.$$delegatedProperties[2];
      SelectTagsDelegate delegate = this.tagsFragment.selectTags$delegate;
      Intrinsics.checkNotNullParameter(property, "property");
      delegate.value = selects;
      this.tagsFragment.refreshSelectedTags();
   }
}
