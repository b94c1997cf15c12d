/*
 * Long-click handler for one row of a NoteTagAdapter. It looks up the note at its stored position
 * in the adapter's notes and passes it, with the row's holder, to tagListener if one is set. It
 * always returns true, so the press counts as handled even without a listener.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.zallalin.now.bean.KNoteBean;

public final class NoteLongClickListener implements View.OnLongClickListener {
    public final NoteTagAdapter adapter;
    public final NoteTagAdapter.TagViewHolder holder;
    public final int position;

    public NoteLongClickListener(NoteTagAdapter noteTagAdapter, NoteTagAdapter.TagViewHolder tagViewHolder, int i) {
        this.adapter = noteTagAdapter;
        this.holder = tagViewHolder;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        NoteTagAdapter noteTagAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(noteTagAdapter, "this$0");
        NoteTagAdapter.TagViewHolder tagViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(tagViewHolder, "$holder");
        NoteTagAdapter.TagListener tagListener = noteTagAdapter.tagListener;
        if (tagListener != null) {
            // The list is read when the click happens, but the position was fixed when the handler
            // was made.
            Object obj = noteTagAdapter.notes.get(this.position);
            Intrinsics.checkNotNullExpressionValue(obj, "mList[position]");
            tagListener.onTagAction(tagViewHolder, (KNoteBean) obj);
        }
        return true;
    }
}
