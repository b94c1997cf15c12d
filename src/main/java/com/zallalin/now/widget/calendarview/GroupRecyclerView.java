/*
 * A RecyclerView whose notifyDataSetChanged forwards to its adapter, so callers can refresh
 * without reaching the adapter.
 */
package com.zallalin.now.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The calendar page's note list, grouped by day (see GroupRecyclerAdapter). */
public class GroupRecyclerView extends RecyclerView {
    public GroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
        Adapter<?> adapter = getAdapter();
        // Before an adapter is set, this does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
