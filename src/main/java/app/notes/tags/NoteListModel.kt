/*
 * Keeps the note list shown for the selected tags, plus the tag lookups, and writes note changes
 * through the base view model. refreshByTags rebuilds notes from two queries on the first selected
 * tag's host. It keeps only the notes that match every selected tag, sorts each result newest
 * first and appends them. The bulk methods change the given beans, save them and redraw the
 * adapter; release empties every collection.
 */
package app.notes.tags

import app.adapter.NoteListAdapter
import app.base.BaseViewModel
import app.note.dao.NoteQuery
import com.zallalin.now.AppConfig
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

class NoteListModel : BaseViewModel() {
    /**
     * NoteActionListener indexes this list by the adapter's position, so its order must match the
     * rows on screen.
     */
    val notes = ArrayList<KNoteBean>()
    val tagBeans = ArrayList<TagBean>()
    val tagNames = ArrayList<String>()


    val tagIds = HashMap<String, String>()
    /**
     * Maps a selected tag key to the host text searched for; a missing key becomes the string
     * "null" through toString.
     */
    val tagHosts = HashMap<String, String>()


    fun refreshByTags(
        selectTags: ArrayList<String>,
        rvAdapter: NoteListAdapter
    ) {
        // The list is cleared and the adapter notified first, so an empty selection or empty query
        // results leave no stale rows.
        notes.clear()
        rvAdapter.notifyDataSetChanged()
        if (selectTags.size > 0) {
            // 根据第一个选中标签的 host 查询笔记
            val qs = collectDao.searchNotes(
                tagHosts[selectTags[0]].toString(), false, true
            ) as ArrayList<KNoteBean>


            // 处理多标签选择的情况，第一个外的，其他标签符合的
            val filteredNotes = ArrayList<KNoteBean>()
            for (note in qs) {
                for (f in selectTags) {
                    // A note is dropped if its host lacks any selected tag's host as a
                    // case-sensitive substring, so with tags A and B a kept note contains both.
                    if (!note.host.contains(tagHosts[f].toString(), false)
                    ) {
                        filteredNotes.add(note)
                        break // 找到异常标签就跳出
                    }
                }
            }
            // Removal waits until the scan ends, since removing from qs while iterating over it
            // would throw ConcurrentModificationException.
            for (note in filteredNotes) {
                if (qs.contains(note)) {
                    qs.remove(note)
                }
            }

            // 排序并去重
            Collections.sort(qs, NoteSortComparator())
            // distinct runs after the sort and keeps the first of each set of equal notes, so the
            // sorted order survives.
            notes.addAll(qs.distinct())

            val bs = NoteQuery.NoteQueryHelper.searchWithLimit(
                collectDao,
                0,
                tagHosts[selectTags[0]].toString(),
                10000,
                2
            ) as ArrayList<KNoteBean>

            // 处理多标签选择的情况，第一个外的，其他标签符合的
            val filteredNotes2 = ArrayList<KNoteBean>()
            for (note in bs) {
                for (f in selectTags) {
                    if (!note.host.contains(tagHosts[f].toString(), false)
                    ) {
                        filteredNotes2.add(note)
                        break // 找到异常标签就跳出
                    }
                }
            }
            for (note in filteredNotes2) {
                if (bs.contains(note)) {
                    bs.remove(note)
                }
            }

            // 排序并去重
            Collections.sort(bs, NoteSortComparatorAlt())
            // The second query's notes are appended after the first query's notes, so the list is
            // two sorted runs, not one.
            notes.addAll(bs.distinct())

        } else {
            notes.clear()
        }
        rvAdapter.notifyDataSetChanged()
    }

    override fun release() {
        notes.clear()
        tagBeans.clear()
        tagNames.clear()
        tagIds.clear()
        tagHosts.clear()
    }

    fun deleteNotes(
        beas: ArrayList<KNoteBean>, rvAdapter: NoteListAdapter
    ) {

        for (b in beas) {
            notes.remove(b)
            b.deleteTime = System.currentTimeMillis()
            b.isdelete = true
            insertNote(b)
        }
        rvAdapter.notifyDataSetChanged()
    }

    fun pinSelectedNotes(beans: ArrayList<KNoteBean>, rvAdapter: NoteListAdapter) {
        for (b in beans) {
            b.topTime = System.currentTimeMillis()
            b.isTop = true
            saveNote(b)
        }
        rvAdapter.notifyDataSetChanged()
    }

    fun unpinSelectedNotes(beans: ArrayList<KNoteBean>, rvAdapter: NoteListAdapter) {
        for (b in beans) {
            // topTime is reset to 0 here, unlike the single-note toggle in NoteActionListener,
            // which leaves topTime as it was.
            b.topTime = 0L
            b.isTop = false
            saveNote(b)
        }
        rvAdapter.notifyDataSetChanged()
    }

    fun moveNotesToType(typeId: Int, beans: ArrayList<KNoteBean>) = insertNotesWithType(typeId, beans)

    /** Saves the note as it is (insertNote replaces the row with the same collectId). */
    fun saveNote(bean: KNoteBean) = insertNote(bean)

    /** Adds the tag id [tagId] to each note's tags (type 22 of the multi-select menu). */
    fun searchNotes(tagId: String, beans: ArrayList<KNoteBean>) {
        for (b in beans) {
            // Empty pieces are dropped, so host "" gives [] and becomes "9" for tagId "9", while
            // "3,7" becomes "3,7,9"; a note that already has the id is not saved again.
            val ids = b.host.split(",").filter { it.isNotEmpty() }
            if (!ids.contains(tagId)) {
                b.host = (ids + tagId).joinToString(",")
                saveNote(b)
            }
        }
    }

    fun setNotesTag(host: String, beans: ArrayList<KNoteBean>) = insertNotesWithHost(host, beans)
    fun getTagMap(): HashMap<String, String> = getTagNameMap()
    fun getTagNameHash(): HashMap<String, String> = getTagNameMap()
    fun loadTagNotes(selectTags: ArrayList<String>, rvAdapter: NoteListAdapter) = refreshByTags(selectTags, rvAdapter)

    class NoteSortComparator :
        Comparator<KNoteBean> {
        override fun compare(a: KNoteBean?, b: KNoteBean?): Int {
            // sortType is read on every comparison. 0 orders by createTime newest first, any other
            // value by editTime newest first. Equal times return 0.
            val sortType = AppConfig.sortType
            return if (sortType == 0) {
                // b is compared to a to get newest first: createTime 100 for a and 200 for b gives
                // 1, so a sorts after b; a null element throws on !!.
                b!!.createTime.compareTo(a!!.createTime)
            } else {
                b!!.editTime.compareTo(a!!.editTime)
            }

        }
    }
    /**
     * Uses the same rule as NoteSortComparator and is applied to the second query's results.
     */
    class NoteSortComparatorAlt :
        Comparator<KNoteBean> {
        override fun compare(a: KNoteBean?, b: KNoteBean?): Int {
            val sortType = AppConfig.sortType
            return if (sortType == 0) {
                b!!.createTime.compareTo(a!!.createTime)
            } else {
                b!!.editTime.compareTo(a!!.editTime)
            }

        }
    }
}
