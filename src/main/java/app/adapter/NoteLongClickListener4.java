/*
 * Long-press handler for a search result note. In selection mode it does nothing; otherwise it
 * passes the note to the getNotes callback through onItemTwo. Either way the press is consumed.
 */
package app.adapter;

import android.view.View;

import com.zallalin.now.bean.KNoteBean;

import callback.ItemOneCallback;

public final class NoteLongClickListener4 implements View.OnLongClickListener {

    public final SearchNoteAdapter adapter;

    public final KNoteBean note;

    public NoteLongClickListener4(SearchNoteAdapter searchNoteAdapter, KNoteBean kNoteBean) {

        this.adapter = searchNoteAdapter;
        this.note = kNoteBean;
    }

    @Override
    public final boolean onLongClick(View view) {

        SearchNoteAdapter adapter = this.adapter;
        if (adapter.getSelectionMode()) {

            return true;
        }

        ItemOneCallback<KNoteBean> itemTwoCallback = adapter.getNotes();
        if (itemTwoCallback != null) {

            itemTwoCallback.onItemTwo(note);
        }
        return true;
    }
}
