/*
 * Handles a click for one of two adapter kinds, chosen by an integer type fixed at construction.
 * Type 0 passes the stored position to a MenuAdapter2's callback. Any other type toggles one group
 * of an ExpandableAdapter between expanded and collapsed, updates its expandState and notifies the
 * RecyclerView. The adapter, position and type are captured when the listener is built, so a click
 * uses those values and does not re-read them from the view.
 */
package app.adapter;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter;

import callback.Callback2;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The host must match it: type 0 casts the host to MenuAdapter2
     * and every other value casts it to ExpandableAdapter, so a mismatch throws ClassCastException
     * at click time.
     */
    public final int type;
    public final RecyclerView.Adapter host;
    /**
     * For type 0 this is the value given to the callback; for other types it is a group index,
     * checked against getGroupCount before use.
     */
    public final int groupPosition;

    public ClickDispatcher2(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.host = adapter;
        this.groupPosition = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.groupPosition;
        RecyclerView.Adapter adapter = this.host;
        switch (type) {
            // type 0: forward the clicked position to the menu adapter's callback
            case 0: {
                MenuAdapter2 menuAdapter = (MenuAdapter2) adapter;
                Callback2<Integer> callback = menuAdapter.callback;
                // A menu adapter with no callback set ignores the click.
                if (callback != null) {
                    callback.onResult(position);
                }
                return;
            }
            // otherwise: toggle the group between expanded and collapsed
            default: {
                ExpandableAdapter expandableAdapter = (ExpandableAdapter) adapter;
                // The current state picks the action: an expanded group is collapsed and a
                // collapsed group is expanded.
                boolean expanded = expandableAdapter.isExpand(position);
                SparseBooleanArray expandState = expandableAdapter.expandState;
                boolean animate = expandableAdapter.animationEnabled;
                if (expanded) {
                    int groupCount = expandableAdapter.getGroupCount();
                    // With 3 groups, positions 0 to 2 pass, and position 3 throws with the message
                    // "3 must in 0 until 3".
                    if (position < 0 || position >= groupCount) {
                        throw new IllegalArgumentException(position + " must in 0 until " + groupCount);
                    }
                    if (expandableAdapter.isExpand(position)) {
                        // Read before expandState changes, whereas the expand branch reads it
                        // after the change.
                        Number childStart = expandableAdapter.getChildStartPosition(position);
                        expandState.put(position, false);
                        expandableAdapter.getGroupAdapterPosition(position);
                        // Only the group's own row is notified, with the PAYLOAD marker, so it
                        // gets a partial rebind and not a full one.
                        expandableAdapter.notifyItemChanged(expandableAdapter.getGroupAdapterPosition(position),
                                ExpandableAdapter.PAYLOAD);
                        // With animation only the child range is reported, so a child start of 5
                        // with 3 children removes rows 5 to 7. Without animation the whole list is
                        // refreshed. A null child start reports no range.
                        if (animate) {
                            if (childStart != null) {
                                expandableAdapter.notifyItemRangeRemoved(childStart.intValue(),
                                        expandableAdapter.getChildCount(position));
                            }
                        } else {
                            expandableAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    int groupCount = expandableAdapter.getGroupCount();
                    if (position < 0 || position >= groupCount) {
                        throw new IllegalArgumentException(position + " must in 0 until " + groupCount);
                    }
                    if (!expandableAdapter.isExpand(position)) {
                        // The group is marked expanded first, and only then are the header
                        // notified and the child start looked up.
                        expandState.put(position, true);
                        expandableAdapter.getGroupAdapterPosition(position);
                        expandableAdapter.notifyItemChanged(expandableAdapter.getGroupAdapterPosition(position),
                                ExpandableAdapter.PAYLOAD);
                        if (animate) {
                            Number childStart = expandableAdapter.getChildStartPosition(position);
                            if (childStart != null) {
                                // Mirrors the collapse branch: the same child range is reported as
                                // inserted, so the added rows can animate in.
                                expandableAdapter.notifyItemRangeInserted(childStart.intValue(),
                                        expandableAdapter.getChildCount(position));
                            }
                        } else {
                            expandableAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
        }
    }
}
