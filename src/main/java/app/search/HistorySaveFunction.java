/*
 * Handles a finished search result list, passed as an ArrayList. It ends selection mode and shows
 * the filter name followed by the result count. When the list is not empty and a keyword is set,
 * it also updates the saved search history and redraws it. It returns Unit, as a one-argument
 * Kotlin function must.
 */
package app.search;

import android.text.TextUtils;

import com.zallalin.now.modules.search.SearchActivity;

import java.util.ArrayList;

import app.adapter.SearchNoteAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import hashing.AppSettings;

public final  class HistorySaveFunction extends Lambda implements Function1 {
    public final SearchActivity activity;

    public HistorySaveFunction(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }

    @Override 
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        SearchNoteAdapter adapter = this.activity.getAdapter();
        // Selection mode is turned off and the selected notes are cleared before the redraw, so a
        // new list starts with nothing selected.
        adapter.setSelectionMode(false);
        adapter.getSelectedNotes().clear();
        adapter.notifyDataSetChanged();
        // The count comes from the string resource sum, formatted with the list size as text; 3
        // results pass "3".
        this.activity.getBinding().filterLabel.setText(this.activity.filterName + this.activity.getString(com.zallalin.now.R.string.sum, String.valueOf(arrayList.size())));
        // a search that found something moves its keyword to the front of the history
        if (arrayList.size() > 0 && !TextUtils.isEmpty(this.activity.keyword)) {
            String keyword = this.activity.keyword;
            if (!TextUtils.isEmpty(keyword)) {
                // Removing before inserting at index 0 keeps each keyword only once; for example,
                // history [a, b, c] plus keyword b gives [b, a, c].
                this.activity.historyList.remove(keyword);
                this.activity.historyList.add(0, keyword);
                // At most one entry is added per call, so take(10) drops at most the last, oldest
                // entry; 11 entries become 10.
                if (this.activity.historyList.size() > 10) {
                    this.activity.historyList = CollectionsKt.toMutableList(CollectionsKt.take(this.activity.historyList, 10));
                }
                // The history is saved as one string; for example, [b, a, c] is stored as "b|a|c".
                String joined = String.join("|", this.activity.historyList);
                // AppSettings.instance is created on first use before putString is called.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putString("search_history", joined);
                this.activity.showHistory();
            }
        }
        return Unit.INSTANCE;
    }
}
