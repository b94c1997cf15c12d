package com.zallalin.now.modules.others;

import runtime.BaseCallable;

import functions.FunctionZero;

import adapter.DragMenuAdapter;

/**
 * Builds the drag adapter over the activity's list, so adapter and list always share one instance.
 */
public final class AdapterFactory extends BaseCallable implements FunctionZero {
   public final MenuSettingsActivity activity;

   public AdapterFactory(MenuSettingsActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Calls getList, which creates the list first if needed.
      return new DragMenuAdapter(this.activity, this.activity.getList());
   }
}
