/*
 * Reruns the note search on every edit of the search field. afterTextChanged resets the dialog's
 * nextOffset to 0 and stores the new text as searchKeyword. It then calls refreshNotes with the
 * note list, the IntRef's current value, true and the adapter. The other two TextWatcher hooks do
 * nothing.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallalin.now.bean.KNoteBean;

import java.util.ArrayList;

import app.adapter.ArticleNoteAdapter;
import kotlin.jvm.internal.Ref;

public final class NoteSearchWatcher implements TextWatcher {
    public final /* synthetic */ InsertArticleDialog dialog;
    public final /* synthetic */ ArrayList<KNoteBean> notes;
    public final /* synthetic */ Ref.IntRef resultHolder;
    public final /* synthetic */ ArticleNoteAdapter searchFilter;

    public NoteSearchWatcher(InsertArticleDialog insertArticleDialog, ArrayList<KNoteBean> arrayList, Ref.IntRef intRef, ArticleNoteAdapter articleNoteAdapter) {
        this.dialog = insertArticleDialog;
        this.notes = arrayList;
        this.resultHolder = intRef;
        this.searchFilter = articleNoteAdapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        InsertArticleDialog insertArticleDialog = this.dialog;
        insertArticleDialog.nextOffset = 0;
        // String.valueOf turns a null Editable into the text "null".
        insertArticleDialog.searchKeyword = String.valueOf(editable);
        InsertArticleDialog insertArticleDialog2 = this.dialog;
        // resultHolder.element is read at call time, so any change made to it elsewhere since
        // construction is used.
        insertArticleDialog2.refreshNotes(insertArticleDialog2.searchKeyword, this.notes, this.resultHolder.element, true, this.searchFilter);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
