/*
 * Consumes every long press on a note row. Outside selection mode it also hands its note to
 * onItemTwo of the adapter's list callback; when that callback is null the step is skipped.
 */
package app.adapter;

import android.view.View;

import com.zallalin.now.bean.KNoteBean;

import callback.ItemOneCallback;

public final class NoteLongClickListener2 implements View.OnLongClickListener {
    public final NoteListAdapter adapter;
    public final KNoteBean note;


    public NoteLongClickListener2(NoteListAdapter noteListAdapter, KNoteBean noteBean) {
        this.adapter = noteListAdapter;
        this.note = noteBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.adapter.getSelectMode()) {
            return true;
        }
        // The callback is read at press time, so one assigned after binding is still used.
        ItemOneCallback<KNoteBean> activityItemCallback = this.adapter.getListCallback();
        if (activityItemCallback != null) {
            activityItemCallback.onItemTwo(this.note);
        }
        return true;
    }
}
