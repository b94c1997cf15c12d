/*
 * Runs note searches from a keyword and a filter choice, and publishes the results through
 * notesLiveData, a list that is changed in place and posted again after each change. search
 * launches a coroutine on viewModelScope that either resets or keeps the current list. It then
 * queries searchDao in modes 0 to 2, or looks up tagged ideas and their notes in mode 3, and
 * filters the notes by type or group. It hands the ideas, mode and query to the adapter before
 * posting. deleteNotes removes notes from the same list and stores them flagged as deleted, while
 * release empties the shared collections and posts null.
 */
package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import android.text.TextUtils
import app.adapter.SearchNoteAdapter
import app.base.BaseViewModel
import app.note.dao.SearchDao
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TypeBean

class SearchViewModel : BaseViewModel() {
    /**
     * Must be assigned before search runs in modes 0 to 2; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var searchDao: SearchDao

    /**
     * Starts as an empty list that search and deleteNotes change in place; observers only learn of
     * the changes when the same instance is posted again.
     */
    val notesLiveData = MutableLiveData(ArrayList<KNoteBean>())
    /**
     * In mode 3, each note added to the results has its idea added here too, so the indexes of
     * those entries match across the two lists.
     */
    val ideas = ArrayList<IdeaBean?>()
    @JvmField
    var types = ArrayList<TypeBean?>()
    @JvmField
    var books = ArrayList<BookBean?>()
    @JvmField
    var searchMode: Int = 0
    /**
     * Offset passed to the searchDao queries: 0 on refresh, otherwise the number of notes already
     * listed, so 20 loaded notes make the next page start at 20.
     */
    var resultCount = 0
    /**
     * Maps a group id to its type ids; consulted when groupId is set and typeId is -1.
     */
    val typeFilterMap = HashMap<Int?, ArrayList<Int?>>()
    public override fun release() {
        ideas.clear()
        typeFilterMap.clear()
        notesLiveData.postValue(null) // 清空搜索结果

        types.clear()
        books.clear()
    }

    fun search(
        typeId: Int,
        groupId: Int,
        keyword: String,
        deleted: Boolean,
        refresh: Boolean,
        rvAdapter: SearchNoteAdapter
    ) {
        viewModelScope.launch {
                // Refresh empties the list in place rather than replacing it, so the adapter and
                // observers keep the same instance.
                if (refresh) {
                    resultCount = 0
                    notesLiveData.getValue()?.clear()
                } else {
                    resultCount = notesLiveData.getValue()!!.size
                }
                // An empty keyword skips every query, yet the adapter is still updated and the
                // list is posted, so a refresh with no keyword shows an empty list.
                if (!TextUtils.isEmpty(keyword)) {
                    // Splitting on "&" turns "a&b" into ["a", "b"]; the queries below receive
                    // keyArr[0], which is "a" here.
                    val splitMode = keyword.contains("&")
                    val keyArr: List<String>
                    if (splitMode) {
                        keyArr = keyword.split("&").toList()
                    } else {
                        keyArr = arrayListOf(keyword)
                    }
                    val typeFilterMap = typeFilterMap
                    val data = notesLiveData
                    // Ideas are cleared only on refresh, so they stay aligned with the kept notes
                    // when paging.
                    if (refresh) ideas.clear()
                    if (searchMode == 3) {
                        @Suppress("UNCHECKED_CAST")
                        val ideasByTag = if (refresh) noteDao.getIdeasByTag(keyArr[0]) as ArrayList<IdeaBean?> else ArrayList<IdeaBean?>()
                        // -1 means no filter, so every idea whose note still exists is listed.
                        if (typeId == -1 && groupId == -1) {
                            for (ideaBean in ideasByTag) {
                                var noteBean: ArrayList<KNoteBean?>
                                noteBean = if (deleted) {
                                    collectDao.getTrashNoteById(ideaBean!!.collectId) as ArrayList<KNoteBean?>
                                } else {
                                    collectDao.getNoteById(ideaBean!!.collectId) as ArrayList<KNoteBean?>
                                }
                                if (noteBean.isNotEmpty()) {
                                    data.getValue()?.add(noteBean.get(0)!!)
                                    ideas.add(ideaBean)
                                }
                            }
                        } else if (typeId == -1) {
                            // Requires typeFilterMap to hold an entry for groupId; a missing entry
                            // makes types!! throw as soon as a matching note is found.
                            val types = typeFilterMap.get(groupId)
                            for (ideaBean in ideasByTag) {
                                var noteBean: ArrayList<KNoteBean?>
                                noteBean = if (deleted) {
                                    collectDao.getTrashNoteById(ideaBean!!.collectId) as ArrayList<KNoteBean?>
                                } else {
                                    collectDao.getNoteById(ideaBean!!.collectId) as ArrayList<KNoteBean?>
                                }
                                if (noteBean.isNotEmpty()) {
                                    if (types!!.contains(noteBean.get(0)!!.type)) {
                                        data.getValue()?.add(noteBean.get(0)!!)
                                        ideas.add(ideaBean)
                                    }
                                }
                            }
                        } else {
                            // When a type is chosen but groupId is -1, this branch adds nothing.
                            if (groupId != -1) {
                                for (ideaBean in ideasByTag) {
                                    var noteBean: ArrayList<KNoteBean?>
                                    noteBean = if (deleted) {
                                        collectDao.getTrashNoteById(ideaBean!!.collectId) as ArrayList<KNoteBean?>
                                    } else {
                                        collectDao.getNoteById(ideaBean!!.collectId) as ArrayList<KNoteBean?>
                                    }
                                    if (noteBean.isNotEmpty()) {
                                        if (noteBean.get(0)!!.type == typeId) {
                                            data.getValue()?.add(noteBean.get(0)!!)
                                            ideas.add(ideaBean)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        var datas = ArrayList<KNoteBean>()
                        if (searchMode == 0) {
                            if (deleted) {
                                datas = searchDao.searchByKeyword(
                                    resultCount, keyArr[0]
                                ) as ArrayList<KNoteBean>
                            } else {
                                datas = searchDao.searchByTitle(
                                    resultCount,
                                    keyArr[0]
                                ) as ArrayList<KNoteBean>
                            }
                        } else if (searchMode == 1) {
                            if (deleted) {
                                datas = searchDao.searchByAuthor(
                                    resultCount, keyArr[0]
                                ) as ArrayList<KNoteBean>
                            } else {
                                datas = searchDao.searchByContent(
                                    resultCount, keyArr[0]
                                ) as ArrayList<KNoteBean>
                            }
                        } else if (searchMode == 2) {
                            if (deleted) {
                                datas = searchDao.searchByTag(
                                    resultCount, keyArr[0]
                                ) as ArrayList<KNoteBean>
                            } else {
                                // This is the only query here that is given an explicit page size,
                                // 20.
                                datas = searchDao.searchByContentPaged(
                                    resultCount,
                                    20,
                                    keyArr[0]
                                ) as ArrayList<KNoteBean>
                            }
                        }
                        if (typeId == -1 && groupId == -1) {
                            for (bean in datas) {
                                data.getValue()?.add(bean)
                            }
                        } else if (typeId == -1) {
                            // Unlike mode 3, a group missing from the map is tolerated here and
                            // simply adds no notes.
                            val types = typeFilterMap.get(groupId)
                            for (bean in datas) {
                                if (types != null) {
                                    if (types.contains(bean.type)) {
                                        data.getValue()?.add(bean)
                                    }
                                }
                            }
                        } else {
                            if (groupId != -1) {
                                for (bean in datas) {
                                    if (bean.type == typeId) {
                                        data.getValue()?.add(bean)
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter receives the ideas list by reference, plus the mode and query,
                // before the post, so they are in place when observers redraw.
                @Suppress("UNCHECKED_CAST")
                rvAdapter.ideas = (ideas as ArrayList<IdeaBean>)
                rvAdapter.displayMode = (searchMode)
                rvAdapter.query = (keyword)
                // Posting the same instance again is what signals the in-place changes made above.
                notesLiveData.postValue(notesLiveData.getValue())
        }
    }

    /**
     * Each note is removed from the shown list, stamped with the current time, flagged as deleted
     * and passed to insertNote; a single post at the end notifies observers once for the whole
     * batch.
     */
    fun deleteNotes(beas: MutableList<KNoteBean?>) {
        for (bean in beas) {
            notesLiveData.getValue()?.remove(bean)
            bean!!.deleteTime = System.currentTimeMillis()
            bean.isdelete = true
            insertNote(bean)
        }
        notesLiveData.postValue(notesLiveData.getValue())
    }
}
