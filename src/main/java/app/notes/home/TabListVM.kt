package app.notes.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.zallalin.now.AppConfig
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.bean.TypeBean
import com.tencent.mmkv.MMKV
import hashing.AppSettings
import callback.Callback2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one tab's note list and paging state; a page is read on the IO dispatcher, put in notes on
 * the main thread, and callers are told through pendingContinuation.
 */
class TabListVM : BaseViewModel() {
    var offset = 0
    var typeId = 0
    var selectedBookId = 0
    @JvmField
    val viewTypeLive = MutableLiveData<Int>()
    @JvmField
    val notes: ArrayList<KNoteBean> = ArrayList<KNoteBean>()

    fun bindType(bean: TypeBean) {
        offset = 0
        typeId = bean.typeId
        // -2 is the "no book selected" value; any other value pages by start index instead of by
        // type.
        selectedBookId = AppSettings.getInstance().getInt("select_book_id", -2);
        // The settings instance has to exist before the list type is read.
        AppSettings.getInstance()!!
        viewTypeLive.setValue(MMKV.defaultMMKV().getInt("rvlyType", 0));
        notes.clear()
    }

    fun refresh() {
        offset = 0
        notes.clear()
        // The listener is called before the reload starts, so it sees the list just after
        // clearing.
        pendingContinuation?.onResult(0)
        loadData()
    }

    override fun release() {
        notes.clear()
    }

    fun loadMore() {
        // The next page starts after everything already held, including the notes from the first
        // full load.
        offset = notes.size;
        viewModelScope.launch {
            loadData()
        }
    }

    var loadedCount = 0;
    @JvmField
    var pendingContinuation: Callback2<Int>? = null

    /** Counts the reloads from the first page: a load that a newer reload overtook shows nothing. */
    private var reloads = 0

    fun loadData() {
        applySortSettings()
        val load = if (offset == 0) ++reloads else reloads
        try {
            if (typeId == -1) {
                //从全部笔记中加载。
                viewModelScope.launch {
                    val ss = selectedBookId
                    val os = offset
                    // The page is read on a worker thread; the shown list changes on the main thread only.
                    val page = ArrayList<KNoteBean>()
                    withContext(Dispatchers.IO) {
                        if (ss == -2) {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteRepository().getTopNotesByType(typeId);
                                page.addAll(ls as ArrayList<KNoteBean>);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = collectDao.getNotesPage(if (nextIndex <= 0) 0 else nextIndex, typeId);
                            page.addAll(rs as ArrayList<KNoteBean>);
                        } else {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteRepository().getTopNotesByBook(ss);
                                page.addAll(ls as ArrayList<KNoteBean>);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = collectDao.getNotesByBookPage(if (nextIndex <= 0) 0 else nextIndex, ss);
                            page.addAll(rs as ArrayList<KNoteBean>);
                        }

                    }
                    showPage(os, page, load)
                }
            } else {
                viewModelScope.launch {
                    // Outside the "all notes" tab the book selection is ignored, so only the type
                    // branch below can run.
                    val ss = -2
                    val os = offset
                    val page = ArrayList<KNoteBean>()
                    withContext(Dispatchers.IO) {
                        if (ss == -2) {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteRepository().getTopNotesByType(typeId);
                                page.addAll(ls as ArrayList<KNoteBean>);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = collectDao.getNotesPage(if (nextIndex <= 0) 0 else nextIndex,typeId);
                            page.addAll(rs as ArrayList<KNoteBean>);
                        } else {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteRepository().getTopNotesByBook(ss);
                                page.addAll(ls as ArrayList<KNoteBean>);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = collectDao.getNotesByBookPage(if (nextIndex <= 0) 0 else nextIndex, ss);
                            page.addAll(rs as ArrayList<KNoteBean>);
                        }

                    }
                    showPage(os, page, load)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a loaded page at once with its notify, on the main thread: a first page replaces the list, so loads
     * that overlap (a refresh during a refresh) list each note once, and only the newest reload's notes show.
     * With no listener nobody is told it finished.
     */
    private fun showPage(os: Int, page: List<KNoteBean>, load: Int) {
        if (load != reloads) return
        if (os == 0) notes.clear()
        notes.addAll(page)
        pendingContinuation?.onResult(0)
    }

    fun deleteNotes(beas: List<KNoteBean>) {
        // The cast fails with an exception if the caller passes a List that is not an ArrayList.
        for (note in beas as ArrayList<KNoteBean>) {
            notes.remove(note)
            // Notes are marked deleted and saved, not removed from storage.
            note.deleteTime = System.currentTimeMillis();
            note.isdelete = true;
            updateNote(note)
        }
        pendingContinuation?.onResult(0);
    }

    /** The notes DAO with the pinned-first lists. */
    private fun noteRepository() = AppDataBase.getInstance().collectDao

    /** The sort the settings ask for (sotttype: 0 created, 1 edited, 2 own order; sort_type: ascending). */
    private fun applySortSettings() {
        AppConfig.sortMode = AppSettings.getInstance().getInt("sotttype", 0)
        AppConfig.sortAscending = AppSettings.getInstance().getBoolean("sort_type", false)
        AppConfig.useNewQuery = AppConfig.sortAscending
    }

    /** Called when the list changed in place (a note removed or moved). */
    var changeListener: Callback2<Int>?
        get() = pendingContinuation
        set(value) { pendingContinuation = value }
    val dataList: ArrayList<KNoteBean> get() = notes
    val bookList: ArrayList<BookBean> get() = getBooks()
    val typeList: ArrayList<TypeBean> get() = getTypes()

    fun update(note: KNoteBean) = updateNote(note)

    fun updateNote(note: KNoteBean) {
        collectDao.updateNote(toNoteBean(note, note.type, note.host))
    }

    /** Gives the notes the tag ids in [host] (comma separated). */
    fun setTags(host: String, beans: List<KNoteBean>) {
        for (note in beans) {
            note.host = host
            collectDao.updateNote(toNoteBean(note, note.type, host))
        }
    }

    fun moveToType(typeId: Int, beans: List<KNoteBean>) {
        for (note in beans) {
            note.type = typeId
            collectDao.updateNote(toNoteBean(note, typeId, note.host))
        }
    }

    private fun toNoteBean(bean: KNoteBean, type: Int, host: String) = NoteBean(
        bean.collectId, bean.title, bean.content, bean.shortcut, bean.createTime, bean.editTime,
        bean.deleteTime, type, bean.action, bean.isdelete, bean.isTop, bean.topTime, host
    )
}
