/*
 * Zero-argument function that builds a new MenuSettingsAdapter over the activity's menu list;
 * RvAdapterDelegate runs it only when its cache is empty.
 */
package com.zallalin.now.modules.others;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.adapter.MenuSettingsAdapter;

public final class AdapterFactory extends Lambda implements Function0 {
   public final MenuSettingsActivity activity;

   public AdapterFactory(MenuSettingsActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Calling getList() here may itself trigger the list delegate to create the list first.
      return new MenuSettingsAdapter(this.activity, this.activity.getList());
   }
}
