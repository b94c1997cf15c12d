/*
 * Maps groups, each with some children, onto flat adapter positions: each group takes one row, and
 * its children follow only while expandState marks it open. Positions are never cached, so
 * getItemCount, getGroupAdapterPosition and getItemPosition walk the groups on every call.
 * toggleGroup flips the state and sends matching notifications. The PAYLOAD partial bind routes
 * the group row to onGroupExpandedChanged, with an animation time, instead of a full rebind.
 */
package com.zallalin.now.widget.expandablerecyclerview;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Two-level list adapter: groups (view type 1, full row) each followed by their children (view
 * type -1) while the group is expanded. A click on a group row toggles it.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * A sentinel found by identity, since Object.equals compares references.
     */
    public static final Object PAYLOAD = new Object();
    public static final int GROUP_VIEW_TYPE = 1;
    public static final int CHILD_VIEW_TYPE = -1;
    public static final long EXPAND_ANIMATION_DURATION = 300L;

    /**
     * Keyed by group index, so a state stays with the index, not with the group's data, when
     * groups are added or removed.
     */
    public final SparseBooleanArray expandState = new SparseBooleanArray();
    public boolean animationEnabled = true;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Place of one adapter row: its group, and its child index or -1 for the group row. */
    public static final class ItemPosition {
        public final int groupPosition;
        public final int childPosition;

        public ItemPosition(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public boolean isGroup() {
            return childPosition < 0;
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    @NonNull
    public abstract VH onCreateGroupViewHolder(@NonNull ViewGroup viewGroup);

    @NonNull
    public abstract VH onCreateChildViewHolder(@NonNull ViewGroup viewGroup);

    public abstract void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition, boolean expanded, @NonNull List<?> payloads);

    public abstract void onBindChildViewHolder(@NonNull ViewHolder holder, int groupPosition, int childPosition, @NonNull List<?> payloads);

    public void onGroupExpandedChanged(@NonNull ViewHolder holder, int groupPosition, long animatorTime, boolean isExpanded) {
    }

    public boolean isExpand(int groupPosition) {
        return expandState.get(groupPosition, false);
    }

    /** Adapter position of a group's row. */
    public int getGroupAdapterPosition(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition; g++) {
            // Example: with group 0 open over 3 children and group 1 closed, group 1 is at 0 + 1 +
            // 3 = 4 and group 2 at 4 + 1 = 5.
            position += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return position;
    }

    /** Adapter position of a group's first child, or null when it has none. */
    public Integer getChildStartPosition(int groupPosition) {
        // A closed group with children still gets a position: the place its children will take
        // when it opens.
        if (getChildCount(groupPosition) <= 0) {
            return null;
        }
        return getGroupAdapterPosition(groupPosition) + 1;
    }

    public ItemPosition getItemPosition(int adapterPosition) {
        int position = 0;
        int groupCount = getGroupCount();
        for (int g = 0; g < groupCount; g++) {
            if (position == adapterPosition) {
                return new ItemPosition(g, -1);
            }
            position++;
            if (isExpand(g)) {
                int childCount = getChildCount(g);
                // Example with group 0 open over 3 children: position 2 becomes child 1 of group
                // 0, and position 4 becomes group 1.
                if (adapterPosition < position + childCount) {
                    return new ItemPosition(g, adapterPosition - position);
                }
                position += childCount;
            }
        }
        // Reached when the position lies past the last row.
        throw new IllegalArgumentException(adapterPosition + " must in 0 until " + position);
    }

    public static ItemPosition getItemPosition(RecyclerView.ViewHolder holder) {
        // The holder must be bound to an ExpandableAdapter, or the cast throws.
        ExpandableAdapter<?> adapter = (ExpandableAdapter<?>) holder.getBindingAdapter();
        return adapter.getItemPosition(holder.getBindingAdapterPosition());
    }

    /** Opens or closes a group: its rows are inserted or removed and the group row is told (PAYLOAD). */
    public void toggleGroup(int groupPosition) {
        int groupCount = getGroupCount();
        if (groupPosition < 0 || groupPosition >= groupCount) {
            throw new IllegalArgumentException(groupPosition + " must in 0 until " + groupCount);
        }
        boolean expand = !isExpand(groupPosition);
        Integer childStart = getChildStartPosition(groupPosition);
        expandState.put(groupPosition, expand);
        // The group row is always updated with PAYLOAD, so onGroupExpandedChanged runs even when
        // the group has no children.
        notifyItemChanged(getGroupAdapterPosition(groupPosition), PAYLOAD);
        if (!animationEnabled) {
            // With animations off, a full refresh replaces the range notifications.
            notifyDataSetChanged();
        } else if (childStart != null) {
            if (expand) {
                // The count is read at toggle time and must match the rows the adapter reports
                // afterwards.
                notifyItemRangeInserted(childStart, getChildCount(groupPosition));
            } else {
                notifyItemRangeRemoved(childStart, getChildCount(groupPosition));
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int g = 0; g < groupCount; g++) {
            count += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Group rows get 1 and child rows -1, and onCreateViewHolder chooses by sign.
        return getItemPosition(position).isGroup() ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType > 0 ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // An empty payload list sends group rows down the full bind path.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        ItemPosition itemPosition = getItemPosition(position);
        if (itemPosition.isGroup()) {
            int group = itemPosition.groupPosition;
            // Captures the group index, not the adapter position. Expanding other groups moves
            // rows but never changes group indexes, and each rebind replaces the listener.
            holder.itemView.setOnClickListener(v -> toggleGroup(group));
            if (payloads.contains(PAYLOAD)) {
                // The duration is 0 when animations are off, so the group row can apply its state
                // at once.
                onGroupExpandedChanged(holder, group, animationEnabled ? EXPAND_ANIMATION_DURATION : 0L, isExpand(group));
            } else {
                onBindGroupViewHolder(holder, group, isExpand(group), payloads);
            }
        } else {
            onBindChildViewHolder(holder, itemPosition.groupPosition, itemPosition.childPosition, payloads);
        }
    }
}
