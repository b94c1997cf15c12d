/*
 * A RecyclerView whose adapter is an ExpandableAdapter; ExpandableRecyclerAdapter reads the
 * adapter through it to find group rows.
 */
package com.zallalin.now.widget.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView that shows an ExpandableAdapter (groups and their children). */
public class ExpandableRecyclerView extends RecyclerView {
    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableAdapter<?> getExpandableAdapter() {
        // The cast returns null when no adapter is set and fails with ClassCastException for any
        // other adapter type.
        return (ExpandableAdapter<?>) getAdapter();
    }
}
