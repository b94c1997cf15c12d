/*
 * Bridges the tag adapter's tag action to an ItemTouchHelper. Each action starts a drag on the
 * view holder that fired it, and the note passed along is not used.
 */
package app.notes.home;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.zallalin.now.bean.KNoteBean;

import app.adapter.NoteTagAdapter;

public final class ViewHolderClickBridge implements NoteTagAdapter.TagListener {

    public final ItemTouchHelper itemTouchHelper;

    public ViewHolderClickBridge(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public final void onTagAction(NoteTagAdapter.TagViewHolder tagViewHolder, KNoteBean kNoteBean) {
        this.itemTouchHelper.startDrag(tagViewHolder);
    }
}
