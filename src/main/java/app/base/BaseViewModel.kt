/*
 * Base view model that fills every DAO field from the AppDataBase singleton at construction and
 * gives subclasses shared reads and note inserts. Reads return DAO results cast to ArrayList. The
 * three insert methods copy each KNoteBean field into a new NoteBean and pass it to
 * collectDao.insertNote, differing only in which field they override. Cleanup goes through
 * onCleared into the subclass's release.
 */
package app.base

import androidx.lifecycle.ViewModel
import app.note.dao.BookRepository
import app.note.dao.IdeaDao2
import app.note.dao.NoteQuery
import app.note.dao.TagDao
import app.note.dao.TypeDao
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase

abstract class BaseViewModel : ViewModel() {
    lateinit var typeDao: TypeDao
    lateinit var collectDao: NoteQuery
    lateinit var tagDao: TagDao
    lateinit var noteDao: IdeaDao2
    lateinit var bookDao: BookRepository

    /**
     * Runs before any subclass body, so the lateinit DAO fields are set before subclass
     * initializers or methods touch them.
     */
    init {
        initDaos()
    }

    fun initDaos() {
        collectDao = AppDataBase.getInstance().noteQuery
        typeDao = AppDataBase.getInstance().stateDao
        bookDao = AppDataBase.getInstance().bookDao
        tagDao = AppDataBase.getInstance().tagDao
        noteDao = AppDataBase.getInstance().settingsDao
    }

    /**
     * Final so subclasses cannot skip cleanup; their teardown goes in release instead.
     */
    public final override fun onCleared() {
        release()
    }

    // onCleared 时调用，由子类实现
    abstract fun release()

    fun getTags(): ArrayList<TagBean> {
        return tagDao.allTags as ArrayList<TagBean>
    }

    fun getCollectIds(): ArrayList<Int> {
        return collectDao.getTypeIdsNotDeleted(false) as ArrayList<Int>
    }

    /**
     * Keys are tag ids as strings, so tagId 3 named "work" becomes the entry "3" to "work"; a
     * later tag with the same id replaces an earlier one.
     */
    fun getTagNameMap(): HashMap<String, String> {
        val tags = tagDao.allTags as ArrayList<TagBean>
        val map: HashMap<String, String> = HashMap()
        for (bean in tags) {
            map.put(bean.tagId.toString(), bean.name)
        }
        return map
    }

    fun getTypes(): ArrayList<TypeBean> {
        return typeDao.allTypes as ArrayList<TypeBean>
    }

    fun getBooks(): ArrayList<BookBean> {
        return bookDao.all as ArrayList<BookBean>
    }

    // 单笔笔记入库
    fun insertNote(bean: KNoteBean) {
        collectDao.insertNote(
            NoteBean(
                bean.collectId,
                bean.title,
                bean.content,
                bean.shortcut,
                bean.createTime,
                bean.editTime,
                bean.deleteTime,
                bean.type, // 默认直接使用原始类型
                bean.action,
                bean.isdelete,
                bean.isTop,
                bean.topTime,
                bean.host
            )
        )
    }

    // 根据传入的 Type 批量入库
    fun insertNotesWithType(targetType: Int, beans: MutableList<KNoteBean>) {
        // Every bean is inserted with its type replaced by targetType, so a note of type 2 passed
        // with targetType 5 is stored as type 5; an empty list inserts nothing.
        for (note in beans) {
            collectDao.insertNote(
                NoteBean(
                    note.collectId,
                    note.title,
                    note.content,
                    note.shortcut,
                    note.createTime,
                    note.editTime,
                    note.deleteTime,
                    targetType, // <-- 直接使用传进来的 Type
                    note.action,
                    note.isdelete,
                    note.isTop,
                    note.topTime,
                    note.host
                )
            )
        }
    }

    /**
     * Same copy as insertNote, but each note's host is replaced by the given host; all other
     * fields, including type, are kept.
     */
    fun insertNotesWithHost(host: String, beans: MutableList<KNoteBean>) {
        for (note in beans) {
            collectDao.insertNote(
                NoteBean(
                    note.collectId,
                    note.title,
                    note.content,
                    note.shortcut,
                    note.createTime,
                    note.editTime,
                    note.deleteTime,
                    note.type,
                    note.action,
                    note.isdelete,
                    note.isTop,
                    note.topTime,
                    host
                )
            )
        }
    }
}
