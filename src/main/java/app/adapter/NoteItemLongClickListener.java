/*
 * Handles a long press on a note row. It always consumes the event and does nothing more while the
 * adapter is in selection mode. Otherwise it passes its note to the list callback's onItemTwo, if
 * a callback is set.
 */
package app.adapter;

import android.view.View;

import com.zallalin.now.bean.KNoteBean;

import callback.ItemOneCallback;

public final class NoteItemLongClickListener implements View.OnLongClickListener {
    public final NoteListAdapter adapter;
    public final KNoteBean note;


    public NoteItemLongClickListener(NoteListAdapter noteListAdapter, KNoteBean noteBean) {
        this.adapter = noteListAdapter;
        this.note = noteBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true here too means a long press in selection mode is consumed and does not go
        // on to trigger a click.
        if (this.adapter.getSelectMode()) {
            return true;
        }
        ItemOneCallback<KNoteBean> activityItemCallback = this.adapter.getListCallback();
        if (activityItemCallback != null) {
            activityItemCallback.onItemTwo(this.note);
        }
        return true;
    }
}
