package com.zallalin.now.modules.others;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.MenuSettingsAdapter;

/**
 * Bridges the adapter's item selection to the touch helper so a chosen holder starts dragging.
 */
public final class DragStarter implements MenuSettingsAdapter.MenuItemListener {
   public final ItemTouchHelper helper;

   public DragStarter(ItemTouchHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void onItemSelected(MenuSettingsAdapter.MenuViewHolder holder) {
      this.helper.ll丨L1ii(holder);
   }
}
