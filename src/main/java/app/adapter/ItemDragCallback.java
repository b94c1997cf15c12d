/*
 * Lets RecyclerView rows be dragged into a new order, keeping the data list in step. Each move
 * shifts the item through adjacent swaps and then notifies the adapter. A held row is scaled up
 * and scaled back when released, and then positionListener gets 0. Long-press dragging is off, so
 * drags start only when begun explicitly through the ItemTouchHelper.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Collections;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ItemDragCallback<T> extends ItemTouchHelper.Callback {
    /**
     * Starts null and must be assigned for changes to reach the view; while null, data still
     * changes but rows do not move.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = null;

    public final ArrayList<T> data;
    public final Callback2<Integer> positionListener;
    public final String tag = "DragCallBack";

    public ItemDragCallback(Callback2<Integer> positionListener2, ArrayList<T> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.positionListener = positionListener2;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag in all four directions, no swipe
        return (983040 & 983040) | 15;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Moving down swaps each pair in turn, so the item ends at toPosition and the items in
        // between shift up by one. From 1 to 4, the swaps are (1,2), (2,3), (3,4).
        if (fromPosition < toPosition) {
            int i = fromPosition;
            while (i < toPosition) {
                Collections.swap(this.data, i, i + 1);
                i++;
            }
        } else {
            // Moving up swaps downward until toPosition + 1. From 4 to 1, the swaps are (4,3),
            // (3,2), (2,1). When from equals to, i3 exceeds fromPosition and nothing is swapped.
            int i2 = fromPosition;
            int i3 = toPosition + 1;
            if (i3 <= fromPosition) {
                while (true) {
                    Collections.swap(this.data, i2, i2 - 1);
                    if (i2 != i3) {
                        i2--;
                    } else {
                        break;
                    }
                }
            }
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyItemMoved(fromPosition, toPosition);
        }
        // Returning true tells ItemTouchHelper the move was applied.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Action state 0 is idle, so the scale-up runs only when a row is picked up.
        if (!(actionState == 0 || viewHolder == null)) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView);
            animator.setDuration(200);
            animator.scaleX(1.3f);
            animator.scaleY(1.3f);
            animator.start();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Log.i(this.tag, direction == 16 ? "START--->向左滑" : "END--->向右滑");
        // Drops the item at the row's current adapter position and animates its removal.
        int pos = viewHolder.getAdapterPosition();
        this.data.remove(pos);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyItemRemoved(pos);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView);
        animator.setDuration(200);
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);
        animator.start();
        // The listener is called without a null check, so it must be supplied. It always gets 0,
        // whatever the final position.
        super.clearView(recyclerView, viewHolder);
        this.positionListener.onResult(0);
    }
}
