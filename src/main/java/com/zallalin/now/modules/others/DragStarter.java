package com.zallalin.now.modules.others;

import androidx.recyclerview.widget.Llu4e281_2;

import adapter.DragMenuAdapter;

/**
 * Bridges the adapter's item selection to the touch helper so a chosen holder starts dragging.
 */
public final class DragStarter implements DragMenuAdapter.MenuItemListener {
   public final Llu4e281_2 helper;

   public DragStarter(Llu4e281_2 helper) {
      this.helper = helper;
   }

   @Override
   public final void onItemSelected(DragMenuAdapter.MenuViewHolder holder) {
      this.helper.ll丨L1ii(holder);
   }
}
