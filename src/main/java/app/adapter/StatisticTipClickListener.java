package app.adapter;

import android.view.View;

import com.zallalin.now.bean.TypeBean;

/**
 * Click on a folder cell of StatisticTypeAdapter: marks the folder as the selected one and hands
 * {groupPosition, childPosition} to the adapter's childClickListener.
 */
public final class StatisticTipClickListener implements View.OnClickListener {
    public final int childPosition;
    public final StatisticTypeAdapter adapter;
    public final int groupPosition;

    public StatisticTipClickListener(int childPosition, StatisticTypeAdapter adapter, int groupPosition) {
        this.childPosition = childPosition;
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        TypeBean typeBean = adapter.items.get(groupPosition).getList().get(childPosition);
        adapter.allSelected = false;
        adapter.selectedBookId = typeBean.getBookId();
        adapter.selectedTypeId = typeBean.getTypeId();
        adapter.notifyDataSetChanged();
        if (adapter.childClickListener != null) {
            adapter.childClickListener.onResult(new int[]{groupPosition, childPosition});
        }
    }
}
