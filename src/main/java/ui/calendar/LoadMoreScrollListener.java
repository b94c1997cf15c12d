/*
 * Loads the next page of notes when the list is scrolled down to its last loaded note.
 */
package ui.calendar;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.modules.main.time.TimesFragment;

import java.util.ArrayList;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final TimesFragment viewModel;

    public LoadMoreScrollListener(TimesFragment TimesFragment) {
        this.viewModel = TimesFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        // Only a downward scroll can reach a new end of the list, so upward and zero scrolls are
        // ignored.
        if (dy <= 0) {
            return;
        }

        final TimesFragment fragment = this.viewModel;
        RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
        // Any other layout manager loads nothing.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int position = lm.findLastVisibleItemPosition();
            Object notes = fragment.getViewModel().notes.getValue();
            // Throws if the notes LiveData has no value yet.
            Intrinsics.checkNotNull(notes);

            // Reached the last loaded note: load the next page from the current count
            if (position == ((ArrayList) notes).size() - 1) {
                final TimeListViewModel listViewModel = fragment.getViewModel();
                Object loaded = listViewModel.notes.getValue();
                Intrinsics.checkNotNull(loaded);
                // The page index is the number of notes already loaded. Example: 20 notes, with
                // the last visible position at 19, sets pageIndex to 20. It is set before the
                // launch, so it is in place when getData runs.
                listViewModel.pageIndex = ((ArrayList) loaded).size();

                // Launched in the view model's scope with default start, so the load is cancelled
                // when the view model is cleared.
                BuildersKt.launch(
                        androidx.lifecycle.ViewModelKt.getViewModelScope(listViewModel),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new LoadMoreCoroutine(listViewModel, null)
                );
            }
        }
    }
}
