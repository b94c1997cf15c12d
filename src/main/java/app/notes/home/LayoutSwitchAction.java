/*
 * Switches the tab fragment's note list between a linear list and a staggered grid for a given
 * layout mode number. The fragment supplies both layout managers through its lazy delegates, and
 * the adapter's gridLayout flag is updated to match.
 */
package app.notes.home;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zallalin.now.modules.main.home.tab.TabListFragment;

import kotlin.Unit;

public final class LayoutSwitchAction extends Lambda implements Function1 {

    public final TabListFragment fragment;

    public LayoutSwitchAction(TabListFragment tabListFragment) {
        super(1);
        this.fragment = tabListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        TabListFragment tabListFragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) tabListFragment.getBinding().recyclerView;
        RecyclerView.LayoutManager layoutManager;
        // Mode 0 uses the linear list, any other mode the staggered grid.
        if (num == null || num.intValue() != 0) {
            // A null mode also lands here, so null shows the grid.
            layoutManager = (StaggeredGridLayoutManager) tabListFragment.gridLayoutManagerDelegate.getValue(tabListFragment, TabListFragment.properties[0]);
        } else {
            layoutManager = (LinearLayoutManager) tabListFragment.linearLayoutManagerDelegate.getValue(tabListFragment, TabListFragment.properties[1]);
        }
        recyclerView.setLayoutManager(layoutManager);
        // The flag is true only for mode 1, so mode 2 shows the grid but leaves gridLayout false,
        // and so does null.
        tabListFragment.getRvAdapter().gridLayout = num != null && 1 == num.intValue();
        return Unit.INSTANCE;
    }
}
