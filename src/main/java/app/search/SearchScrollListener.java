/*
 * Loads further search results while the user scrolls down the result list. When the last visible
 * row is the last note held in the view model's notes LiveData, it runs the search again with the
 * activity's current filters. It passes false, where the pick handlers pass true.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.modules.search.SearchActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final  class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override 
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // loads the next page once the last item shows while scrolling down
        if (i2 > 0) {
            RecyclerView.LayoutManager layoutManager = this.activity.getBinding().recyclerView.getLayoutManager();
            // Paging needs findLastVisibleItemPosition, so any other kind of layout manager gets
            // no paging.
            if (layoutManager instanceof LinearLayoutManager) {
                int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                Object notes = this.activity.getViewModel().getNotesLiveData().getValue();
                // The LiveData must already hold a list when the user scrolls; a null value throws
                // here.
                Intrinsics.checkNotNull(notes);
                // For example, with 20 notes the search runs when position 19 is the last visible
                // row.
                if (lastPosition == ((ArrayList) notes).size() - 1) {
                    this.activity.getViewModel().search(this.activity.typeId, this.activity.bookId, this.activity.keyword, this.activity.searchMode, false, this.activity.getAdapter());
                }
            }
        }
    }
}
