/*
 * Holds the loaded notes in LiveData, reads pinned and paged notes through the database's DAOs and
 * writes changes back, then tells the screens over EventBus. Row actions take a position into
 * notes.value, update the bean, save it and either keep the row (pin) or drop it and publish the
 * shortened list to observers.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import org.greenrobot.eventbus.EventBus

/**
 * The notes of one notebook, folder or tag (TipTypeHostActivity): pinned notes first ([headCount]
 * of them), then pages of the others.
 */
class NoteViewModel : BaseViewModel() {
    val notes = MutableLiveData<ArrayList<KNoteBean>>(ArrayList())
    var headCount = 0
    /** Tag id -> name and name -> id. */
    val tagNames = HashMap<String, String>()
    val tagIdMap = HashMap<String, String>()

    private val repository get() = AppDataBase.getInstance().collectDao

    @Suppress("UNCHECKED_CAST")
    private fun list(any: Any?) = (any ?: ArrayList<KNoteBean>()) as ArrayList<KNoteBean>

    // All notes: pinned first, then pages of 50.
    fun queryNotes(deleted: Boolean, pinned: Boolean) = list(collectDao.getTopNotes(deleted, pinned))
    fun queryNotesPage(offset: Int) = list(AppDataBase.getInstance().cacheDao.getIdeasFiltered(offset, false, false))
    // One notebook.
    fun queryByBook(bookId: Int) = list(repository.getTopNotesByBook(bookId))
    fun queryByBookPage(offset: Int, bookId: Int) = list(collectDao.getNotesByBookPage(offset, bookId))
    // One folder.
    fun queryByType(typeId: Int) = list(repository.getTopNotesByType(typeId))
    fun queryByTypePage(offset: Int, typeId: Int) = list(collectDao.getNotesPage(offset, typeId))
    // One tag (note host holds tag ids).
    fun queryByTag(tagId: String, deleted: Boolean, pinned: Boolean) = list(collectDao.searchNotes(tagId, deleted, pinned))
    fun queryTagPage(offset: Int, tagId: String, mask: Int) = list(collectDao.searchNotesByHost(tagId, offset, 50, false, false))

    fun typeList(): ArrayList<TypeBean> = getTypes()
    fun bookList(): ArrayList<BookBean> = getBooks()
    fun loadTagNames(): HashMap<String, String> = getTagNameMap()

    fun updateNote(bean: KNoteBean) = insertNote(bean)
    fun changeType(typeId: Int, beans: List<KNoteBean>) = insertNotesWithType(typeId, beans.toMutableList())
    fun tagNotes(host: String, beans: List<KNoteBean>) = insertNotesWithHost(host, beans.toMutableList())

    // The note menu (app.tiptype.action.NoteActionHandler) acts on the row at [position] of [list].
    val list get() = notes
    fun getTypeList() = getTypes()
    fun getBookList() = getBooks()
    fun getTagList() = getTags()

    /** Pins or unpins the note; the screen reloads on the message (pinned notes come first). */
    fun setTop(bean: KNoteBean, position: Int) {
        // The row at position is edited while bean decides the toggle; position must lie inside
        // the list. Pinning (bean.isTop false) stamps topTime and sets isTop true; unpinning
        // leaves the old topTime in place.
        val note = notes.value!![position]
        if (!bean.isTop) {
            note.topTime = System.currentTimeMillis()
        }
        note.isTop = !bean.isTop
        insertNote(note)
        EventBus.getDefault().post(MessBean(0, 0))
    }

    /** Moves the note to the trash. */
    fun deleteNote(bean: KNoteBean, position: Int) {
        bean.deleteTime = System.currentTimeMillis()
        bean.isdelete = true
        removeNote(bean, position)
    }

    /** Moves the note into the locked box (folder 9999). */
    fun lockNote(bean: KNoteBean, position: Int) {
        bean.type = 9999
        removeNote(bean, position)
    }

    // Saves the note under the row's id and drops the row; data 2: the other pages reload, this one has.
    private fun removeNote(bean: KNoteBean, position: Int) {
        // The saved bean takes the id of the row being dropped, so the row and the saved note
        // share one collectId.
        bean.collectId = notes.value!![position].collectId
        insertNote(bean)
        notes.value!!.removeAt(position)
        // Removing in place does not notify observers; setting the same list again does, and it
        // must run on the main thread.
        notes.value = notes.value
        EventBus.getDefault().post(MessBean(0, 2))
    }

    /** Moves the notes to the trash (kept in the database, marked deleted). */
    fun deleteNotes(beans: List<KNoteBean>) {
        // Iterates a copy, so beans may be notes.value itself without a
        // ConcurrentModificationException; beans not in the list are still saved as deleted.
        for (b in ArrayList(beans)) {
            notes.value?.remove(b)
            b.deleteTime = System.currentTimeMillis()
            b.isdelete = true
            insertNote(b)
        }
        notes.value = notes.value
    }

    /**
     * Empties the list in place without setting the value, so observers are not told.
     */
    override fun release() {
        notes.value?.clear()
    }
}
