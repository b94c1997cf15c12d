package app.main.core.edit

import app.adapter.NoteListAdapter
import com.zallalin.now.utils.Constants

/**
 * Constants of the tag notes list (HostActivity).
 */
object EditConst {
    /** Setting that shows the list as titles only (the key the note lists read, see NoteListAdapter). */
    const val STYLE = NoteListAdapter.LIST_TITLE

    /** Space between two cards, in dp. */
    const val MARGIN = Constants.ITEM_SPACE
}
