/*
 * Long-press handler for search-result rows. Outside selection mode, it passes the note to
 * onItemTwo of the callback returned by getNotes(); in selection mode it does nothing. It returns
 * true in both cases, so the long press is always consumed.
 */
package app.adapter;

import android.view.View;

import com.zallalin.now.bean.KNoteBean;

import callback.ItemOneCallback;

public final class NoteLongClickListener3 implements View.OnLongClickListener {
    public final SearchNoteAdapter adapter;
    public final KNoteBean bean;

    public NoteLongClickListener3(SearchNoteAdapter searchNoteAdapter, KNoteBean kNoteBean) {
        this.adapter = searchNoteAdapter;
        this.bean = kNoteBean;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SearchNoteAdapter this$0 = this.adapter;
        if (this$0.getSelectionMode()) {
            return true;
        }
        ItemOneCallback<KNoteBean> itemOneCallback = this$0.getNotes();
        if (itemOneCallback != null) {
            itemOneCallback.onItemTwo(this.bean);
        }
        return true;
    }
}
