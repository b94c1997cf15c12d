/*
 * Handles a tap on a NoteListAdapter row. Outside selection mode, it records the row's position in
 * the adapter's clickedPosition and passes the note to the list callback's onItemOne. In selection
 * mode the tap is ignored here.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.zallalin.now.bean.KNoteBean;

import callback.ItemOneCallback;

public final class NoteClickListener2 implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final int position;
    public final KNoteBean bean;

    /**
     * The arguments are the position, then the adapter, then the note.
     */
    public NoteClickListener2(int i, NoteListAdapter noteListAdapter, KNoteBean kNoteBean) {
        this.adapter = noteListAdapter;
        this.position = i;
        this.bean = kNoteBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoteListAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        KNoteBean bean = this.bean;
        Intrinsics.checkNotNullParameter(bean, "$bean");
        if (this$0.getSelectMode()) {
            return;
        }
        // clickedPosition is set before the callback runs, so the callback can already read which
        // row was opened.
        this$0.clickedPosition = this.position;
        ItemOneCallback<KNoteBean> itemOneCallback = this$0.getListCallback();
        if (itemOneCallback != null) {
            itemOneCallback.onItemOne(bean);
        }
    }
}
