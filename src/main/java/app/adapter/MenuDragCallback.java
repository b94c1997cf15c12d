/*
 * Handles drag-to-reorder and swipe-to-delete for a MenuSettingsAdapter by editing the list given
 * at construction and telling the adapter of each change. A row picked up by a gesture scales up,
 * and clearView scales it back when the gesture ends. onMove keeps position 0 fixed; onSwiped
 * removes the swiped row.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.MenuBean;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MenuDragCallback extends ItemTouchHelper.Callback {
    public final String tag = "DragCallBack";
    public final List<MenuBean> menus;
    public final MenuSettingsAdapter adapter;

    public MenuDragCallback(MenuSettingsAdapter adapter, ArrayList<MenuBean> data) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(data, "data");
        List<MenuBean> it = data;
        this.menus = it;
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView);
        animator.setDuration(200L);
        animator.scaleX(1.0F);
        animator.scaleY(1.0F);
        animator.start();
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // One fixed flag value is returned for every row; keeping row 0 in place is left to
        // onMove.
        return 983055;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        String tip = direction == 16 ? "START--->向左滑" : "END--->向右滑";
        Log.i(this.tag, tip);
        int position = viewHolder.getAdapterPosition();
        // Removes the list entry at the holder's current position, then reports removal of that
        // same position.
        this.menus.remove(position);
        this.adapter.notifyItemRemoved(position);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-zero action state with a holder scales the row to 1.3 over 200 ms; clearView
        // brings it back to 1.0.
        if (actionState != 0 && viewHolder != null) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView);
            animator.setDuration(200L);
            animator.scaleX(1.3F);
            animator.scaleY(1.3F);
            animator.start();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Row 0 can neither be dragged nor be a drop target; returning false leaves list and
        // adapter unchanged.
        if (from == 0 || to == 0) {
            return false;
        } else {
            List list = this.menus;
            // Adjacent swaps carry the item to its target while the rows between shift by one:
            // from 2 to 5 swaps (2,3), (3,4), (4,5).
            if (from < to) {
                int i = from;

                while (i < to) {
                    Collections.swap(list, i, i + 1);
                    ++i;
                }
            } else {
                // Moving up swaps downward: from 5 to 2 swaps (5,4), (4,3), (3,2); when from
                // equals to, no swap happens.
                int i = from;

                if (to + 1 <= from) {
                    while (true) {
                        Collections.swap(list, i, i - 1);
                        if (i == to + 1) {
                            break;
                        }

                        --i;
                    }
                }
            }

            // A single move notice fits because the swaps leave the list in the order that one
            // move from from to to produces.
            this.adapter.notifyItemMoved(from, to);
            return true;
        }
    }
}
