/*
 * Keeps the notes of one time range as a paged list in LiveData. The list is loaded through
 * collectDao and edited in place. getData fetches the current page with two queries and merges
 * them. On page 0 the result replaces the list; on later pages it is appended. reset goes back to
 * page 0. Deletes and tag edits are saved with insertNote, and the list is reassigned so observers
 * are notified. The short methods near the end pass straight through to other members.
 */
package ui.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.zallalin.now.bean.KNoteBean
import kotlinx.coroutines.launch

class TimeListViewModel : BaseViewModel() {
    /**
     * startTime and endTime are the bounds passed to every query. pageIndex is the page number
     * passed with them.
     */
    @JvmField
    var startTime = 0L
    @JvmField
    var endTime = 0L
    @JvmField
    val notes = MutableLiveData<ArrayList<KNoteBean>>(ArrayList())
    @JvmField
    var pageIndex = 0
    override fun release() {
        // After release, notes.value is null, so reset and the !! reads in NoteMenuListener would
        // throw.
        notes.value = null
    }

    fun reset() {
        pageIndex = 0
        notes.value!!.clear()
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            try {
                // Both query variants for the current page are merged; later pages are appended
                val list = collectDao.getNotesEditedBetween(
                    true, startTime, endTime, pageIndex
                ) as ArrayList<KNoteBean>
                val list2 = collectDao.getNotesEditedBetween(
                    false, startTime, endTime, pageIndex
                ) as ArrayList<KNoteBean>
                list.addAll(list2)
                // When appending, the same list is reassigned after addAll so observers are still
                // notified. If the value is null, addAll is skipped and the value stays null.
                notes.value = if (pageIndex > 0) {
                    notes.value?.addAll(list)
                    notes.value
                } else {
                    list
                }
            } catch (e: Exception) {
                // A failed query is only logged, and the current list stays as it was.
                e.printStackTrace()
            }
        }
    }

    fun deleteNotes(beas: List<KNoteBean>) {
        beas.forEach {
            notes.value?.remove(it)
            it.deleteTime = System.currentTimeMillis()
            it.isdelete = true
            insertNote(it)
        }
        // Reassigning the list to itself notifies observers after the removals made in place.
        notes.value = notes.value
    }

    /** The range LoadCalendarSchemes counted notes in (rangeType 0: by day). */
    var rangeType = 0
    var rangeStart = 0L
    var rangeEnd = 0L
    val timeDao get() = collectDao

    fun loadNotes() = getData()
    fun refresh() = reset()
    fun updateNote(bean: KNoteBean) = insertNote(bean)
    fun getTagsMap(): HashMap<String, String> = getTagNameMap()
    fun moveNotes(typeId: Int, beans: List<KNoteBean>) = insertNotesWithType(typeId, beans.toMutableList())

    /** Adds the tag id [tagId] to the notes' tags. */
    fun addTag(tagId: String, beans: List<KNoteBean>) {
        for (b in beans) {
            // Empty tokens are dropped, so host "" becomes "5" when tag 5 is added and host "2,3"
            // becomes "2,3,5". Notes that already have the tag are neither changed nor saved.
            val ids = b.host.split(",").filter { it.isNotEmpty() }
            if (!ids.contains(tagId)) {
                b.host = (ids + tagId).joinToString(",")
                insertNote(b)
            }
        }
    }
}
