/*
 * Asks for the next page of notes when the user scrolls down to the last loaded row. The load is
 * delegated to InsertArticleDialog.refreshNotes with the current search keyword, the shared note
 * list, the page counter and the adapter.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ArticleNoteAdapter;
import app.binding.SearchListBinding;

import com.zallalin.now.bean.KNoteBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SearchListBinding binding;
    public final ArrayList<KNoteBean> notes;
    public final InsertArticleDialog presenter;
    /**
     * A shared, mutable page counter whose current value is read each time a load triggers, so
     * updates made elsewhere are picked up.
     */
    public final Ref.IntRef pageState;
    public final ArticleNoteAdapter adapter;

    public LoadMoreScrollListener(ArticleNoteAdapter adapter, SearchListBinding binding, InsertArticleDialog presenter, ArrayList notes, Ref.IntRef pageState) {
        this.binding = binding;
        this.notes = notes;
        this.presenter = presenter;
        this.pageState = pageState;
        this.adapter = adapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // An upward scroll or a zero scroll never loads more.
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = binding.listView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == notes.size() - 1) {
            presenter.refreshNotes(presenter.searchKeyword, notes, pageState.element, false, adapter);
        }
    }
}
