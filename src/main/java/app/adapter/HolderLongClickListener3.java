/*
 * Long-click handler for a menu settings row. It forwards the row's holder to the adapter's
 * MenuItemListener, read at the moment of the press.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class HolderLongClickListener3 implements View.OnLongClickListener {
    public final MenuSettingsAdapter adapter;
    public final MenuSettingsAdapter.MenuViewHolder holder;

    public HolderLongClickListener3(MenuSettingsAdapter menuSettingsAdapter, MenuSettingsAdapter.MenuViewHolder menuViewHolder) {
        this.adapter = menuSettingsAdapter;
        this.holder = menuViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MenuSettingsAdapter menuSettingsAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(menuSettingsAdapter, "this$0");
        MenuSettingsAdapter.MenuViewHolder menuViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(menuViewHolder, "$holder");
        MenuSettingsAdapter.MenuItemListener menuItemListener = menuSettingsAdapter.listener;
        if (menuItemListener != null) {
            menuItemListener.onItemSelected(menuViewHolder);
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
