/*
 * Stamps each note with a descending pin time from a shared counter and saves it, then refreshes
 * the list and closes the loading sheet.
 */
package app.notes.home

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.main.home.tab.TabListFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sortNotes(noteAdapter: ArrayList<KNoteBean>, topTime: Ref.LongRef, b:TabListFragment,loadingView: BottomSheetDialog) {
        // A counter starting at 100 gives 99, 98, 97 in list order.
        noteAdapter.forEach {
            topTime.element--;
            it.topTime = topTime.element;
            b.viewModel.updateNote(it)
        }
        // The list and sheet are touched only on the main thread.
        withContext(Dispatchers.Main) {
            b.viewModel.refresh();
            loadingView.dismiss();
        }
    }
