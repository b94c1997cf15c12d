/*
 * Loads more notes when a downward scroll leaves the list's last note completely visible. It takes
 * the RecyclerView and its layout manager from the tab fragment's binding, compares the last
 * completely visible position with the last index of the view model's notes, and on a match calls
 * loadMore on that view model. Staggered grids and linear lists are checked; other layout managers
 * do nothing.
 */
package app.notes.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zallalin.now.modules.main.home.tab.TabListFragment;

import java.util.ArrayList;

public final class BottomScrollListener extends RecyclerView.OnScrollListener {
    public final TabListFragment tab;

    public BottomScrollListener(TabListFragment tabListFragment) {
        this.tab = tabListFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TabListFragment tabListFragment = this.tab;
        // Only downward scrolls, where dy is positive, are checked; upward or zero scrolls return
        // at once.
        if (dy > 0) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) tabListFragment.getBinding().recyclerView).getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = new int[2];
                // Last completely visible position of each span.
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                // With 10 notes the target is position 9, so loadMore runs if either span's last
                // fully visible item is 9; this branch returns whether or not it matched.
                if (lastPositions[0] == tabListFragment.getViewModel().notes.size() - 1 || lastPositions[1] == tabListFragment.getViewModel().notes.size() - 1) {
                    tabListFragment.getViewModel().loadMore();
                    return;
                }
                return;
            }
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            if (lastPosition != tabListFragment.getViewModel().notes.size() - 1) {
                return;
            }
        } else {
            return;
        }
        tabListFragment.getViewModel().loadMore();
    }
}
