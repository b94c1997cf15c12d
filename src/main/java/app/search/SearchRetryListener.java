/*
 * Reloads the search screen in both the start and the end callback, so either event leads to the
 * same reload call.
 */
package app.search;

import com.zallalin.now.modules.search.SearchActivity;

import outline.StartEndCallback;

public final  class SearchRetryListener implements StartEndCallback {
    public final SearchActivity activity;

    public SearchRetryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override 
    public final void onStart() {
        this.activity.reload();
    }

    @Override 
    public final void onEnd() {
        this.activity.reload();
    }
}
