package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter;

/**
 * Span lookup for a two-column grid over a statistic adapter: positive view types span the whole
 * row, all others take one column.
 */
public final class StatisticSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final ExpandableAdapter<?> adapter;

    public StatisticSpanSizeLookup(StatisticTypeAdapter statisticTypeAdapter) {
        // For full-row items to fill the row, this must match the grid's span count.
        this.spanCount = 2;
        this.adapter = statisticTypeAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        ExpandableAdapter<?> expandableAdapter = this.adapter;
        int type = expandableAdapter.getItemViewType(i);
        expandableAdapter.getClass();
        // Positive view types take the full row
        return type > 0 ? this.spanCount : 1;
    }
}
