/*
 * Handles a row click for one of two list adapters, chosen by kind: kind 0 moves a menu's
 * selection to the stored position, redraws the list and notifies the select listener, while any
 * other kind only passes the position to the tag manager's callback.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

public final class ItemClickListener2 implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    /**
     * position is fixed when the listener is built, so it is the row index at bind time.
     */
    public final int kind, position;

    public ItemClickListener2(RecyclerView.Adapter adapter1, int position1, int kind1) {
        adapter = adapter1;
        position = position1;
        kind = kind1;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MenuAdapter menuAdapter = (MenuAdapter) adapter;
                int index = position;
                menuAdapter.selectedIndex = index;
                menuAdapter.notifyDataSetChanged();
                Callback2<Integer> listener = menuAdapter.selectListener;
                if (listener != null) {
                    listener.onResult(index);
                }
                break;
            default:
                TagManagerAdapter tagManagerAdapter = (TagManagerAdapter) adapter;
                int index1 = position;
                tagManagerAdapter.callback.onResult(index1);
        }
    }
}
