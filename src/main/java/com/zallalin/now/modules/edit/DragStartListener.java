/*
 * Connects the menu adapter's drag-start callback to an ItemTouchHelper, so any holder the adapter
 * reports begins a manual drag in that helper.
 */
package com.zallalin.now.modules.edit;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.zallalin.app.adapter.MenuAdapter;

public final class DragStartListener implements MenuAdapter.OnStartDragListener {
    public final ItemTouchHelper touchHelper;

    @Override
    public void onStartDrag(MenuAdapter.MenuHolder holder) {
        touchHelper.startDrag(holder);
    }

    public DragStartListener(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
