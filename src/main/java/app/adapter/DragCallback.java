/*
 * Drives drag reordering of a RecyclerView through ItemTouchHelper. Each move is applied to the
 * items list by adjacent swaps and then reported to the adapter. The dragged row scales up to 1.3
 * when picked and back to 1.0 when released, after which dragStateListener is told the interaction
 * ended.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;
import java.util.Collections;

public final class DragCallback<T> extends ItemTouchHelper.Callback {
    /**
     * Assigned from outside after construction; while it is null every notify call is skipped,
     * though the list is still changed.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final String tag = "DragCallBack";
    public final ArrayList<T> items;
    public final Callback2<Integer> dragStateListener;

    /**
     * The list is kept by reference, so reorders and removals change the caller's ArrayList
     * directly.
     */
    public DragCallback(Callback2<Integer> callback2, ArrayList arrayList) {
        this.items = arrayList;
        this.dragStateListener = callback2;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Runs when the interaction on a row ends, whether dropped or cancelled, and undoes the
        // 1.3 scale from onSelectedChanged over 200 ms.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView);
        animator.setDuration(200L);
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);
        animator.start();
        super.clearView(recyclerView, viewHolder);
        // This class only ever sends 0 to the listener, once per finished interaction.
        Callback2<Integer> callback2 = this.dragStateListener;
        if (callback2 != null) {
            callback2.onResult(0);
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag in all four directions, no swipe.
        return 983055;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag starts only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // 16 is ItemTouchHelper.START; any other direction is logged as END.
        Log.i(this.tag, i == 16 ? "START--->向左滑" : "END--->向右滑");
        ArrayList<T> arrayList = this.items;
        int adapterPosition = viewHolder.getAdapterPosition();
        arrayList.remove(adapterPosition);
        RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyItemRemoved(adapterPosition);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // State 0 is idle, so the start of any drag or swipe scales the row up; super is not
        // called and the listener is not told.
        if (i != 0 && viewHolder != null) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(viewHolder.itemView);
            animator.setDuration(200L);
            animator.scaleX(1.3f);
            animator.scaleY(1.3f);
            animator.start();
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = target.getAdapterPosition();
        // Moving down swaps the item forward one slot at a time, keeping the order of the rest:
        // from 1 to 4 the swaps are (1,2), (2,3), (3,4), and the items at 2 to 4 each shift up
        // one.
        if (adapterPosition < adapterPosition2) {
            int i = adapterPosition;
            while (i < adapterPosition2) {
                int i2 = i + 1;
                Collections.swap(this.items, i, i2);
                i = i2;
            }
        } else {
            // Moving up walks backward down to target + 1: from 4 to 1 the swaps are (4,3), (3,2),
            // (2,1). Equal positions make i3 exceed the start, so nothing is swapped.
            int i3 = adapterPosition2 + 1;
            if (i3 <= adapterPosition) {
                int i4 = adapterPosition;
                while (true) {
                    int i5 = i4 - 1;
                    Collections.swap(this.items, i4, i5);
                    if (i4 == i3) {
                        break;
                    }
                    i4 = i5;
                }
            }
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        }
        return true;
    }
}
