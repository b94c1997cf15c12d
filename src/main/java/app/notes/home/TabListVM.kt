package app.notes.home

import app.util.crypto.Prefs
import androidx.lifecycle.iIlLiL
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import com.tencent.mmkv.MMKV
import hashing.AppSettings
import callback.Callback2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one tab's note list and paging state; notes is filled on the IO dispatcher and read by
 * callers after pendingContinuation fires.
 */
class TabListVM : BaseViewModel() {
    var offset = 0
    var typeId = 0
    var selectedBookId = 0
    val viewTypeLive = iIlLiL<Int>()
    val notes: ArrayList<KNoteBean> = ArrayList<KNoteBean>()

    fun bindType(bean: TypeBean) {
        offset = 0
        typeId = bean.typeId
        // -2 is the "no book selected" value; any other value pages by start index instead of by
        // type.
        selectedBookId = Prefs.getInt(AppSettings.getInstance(), "select_book_id", -2);
        // The settings instance has to exist before the list type is read.
        AppSettings.getInstance()!!
        viewTypeLive.ILL(MMKV.defaultMMKV().getInt("rvlyType", 0));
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

    override fun onCleared() {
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
    var pendingContinuation: Callback2<Int>? = null

    fun loadData() {
        try {
            if (typeId == -1) {
                //从全部笔记中加载。
                viewModelScope.launch {
                    val ss = selectedBookId
                    val os = offset
                    withContext(Dispatchers.IO) {
                        if (ss == -2) {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteQuery().queryByType(typeId);
                                notes.addAll(ls);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = noteQuery().queryPageByType(if (nextIndex <= 0) 0 else nextIndex, typeId);
                            notes.addAll(rs);
                            // With no listener the load still happens, but nobody is told it
                            // finished.
                            val p = pendingContinuation ?: return@withContext
                            p.onResult(0);
                        } else {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteQuery().queryByStartIndex(ss);
                                notes.addAll(ls);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = noteQuery().queryPageByStartIndex(if (nextIndex <= 0) 0 else nextIndex, ss);
                            notes.addAll(rs);
                            val p = pendingContinuation ?: return@withContext
                            p.onResult(0);
                        }

                    }
                }
            } else {
                viewModelScope.launch {
                    // Outside the "all notes" tab the book selection is ignored, so only the type
                    // branch below can run.
                    val ss = -2
                    val os = offset
                    withContext(Dispatchers.IO) {
                        if (ss == -2) {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteQuery().queryByType(typeId);
                                notes.addAll(ls);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = noteQuery().queryPageByType(if (nextIndex <= 0) 0 else nextIndex,typeId);
                            notes.addAll(rs);
                            val p = pendingContinuation ?: return@withContext
                            p.onResult(0);
                        } else {
                            if (os == 0) {
                                //加载全部条目。
                                val ls = noteQuery().queryByStartIndex(ss);
                                notes.addAll(ls);
                                loadedCount = ls.size;
                            }
                            //加载分页条目。
                            val nextIndex = os - loadedCount;
                            val rs = noteQuery().queryPageByStartIndex(if (nextIndex <= 0) 0 else nextIndex, ss);
                            notes.addAll(rs);
                            val p = pendingContinuation ?: return@withContext
                            p.onResult(0);
                        }

                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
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
}
