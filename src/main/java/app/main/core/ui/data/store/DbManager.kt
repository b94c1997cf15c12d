package app.main.core.ui.data.store

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import app.note.dao.NoteQuery
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase

/**
 * The data of HostActivity (the notes of one tag) over the app's database: tags, folders,
 * notebooks and the notes whose host holds the tag. [open] must run before any DAO is used.
 */
class DbManager {
    lateinit var tagDao: TagStore
    lateinit var typeDao: TypeStore
    lateinit var bookdbDao: BookStore
    lateinit var knowledgeDao: KnowledgeStore

    fun open() {
        val db = AppDataBase.getInstance()
        tagDao = TagStore(db)
        typeDao = TypeStore(db)
        bookdbDao = BookStore(db)
        knowledgeDao = KnowledgeStore(db)
    }

    /** Writes every field of [bean] back to its row. */
    fun saveBean(bean: KNoteBean) {
        knowledgeDao.saveCollect(
            NoteBean(
                bean.collectId, bean.title, bean.content, bean.shortcut, bean.createTime, bean.editTime,
                bean.deleteTime, bean.type, bean.action, bean.isdelete, bean.isTop, bean.topTime, bean.host
            )
        )
    }

    class TagStore(private val db: AppDataBase) {
        fun queryAll(): ArrayList<TagBean> = db.tagDao.allTags
    }

    class TypeStore(private val db: AppDataBase) {
        @Suppress("UNCHECKED_CAST")
        fun queryAll(): ArrayList<TypeBean> = db.typeDao.allTypes as ArrayList<TypeBean>
    }

    class BookStore(private val db: AppDataBase) {
        @Suppress("UNCHECKED_CAST")
        fun queryAll(): ArrayList<BookBean> = db.bookDao.all as ArrayList<BookBean>
    }

    /**
     * The notes of one tag ([host] is a tag id, matched inside the note's host list). The "All"
     * queries cover the ordinary folders, the others the locked folder (typeId 9999) only. The
     * first query of a list gives the pinned notes (pinned = true), the page queries 50 notes
     * after [offset].
     */
    class KnowledgeStore(private val db: AppDataBase) {
        private val notes: NoteQuery get() = db.noteQuery

        @Suppress("UNCHECKED_CAST")
        fun queryInitialAll(deleted: Boolean, pinned: Boolean, host: String): ArrayList<KNoteBean> =
            notes.searchNotes(host, deleted, pinned) as ArrayList<KNoteBean>

        @Suppress("UNCHECKED_CAST")
        fun queryPageAll(deleted: Boolean, pinned: Boolean, offset: Int, host: String): ArrayList<KNoteBean> =
            notes.searchNotesByHost(host, offset, PAGE, deleted, pinned) as ArrayList<KNoteBean>

        fun queryInitial(deleted: Boolean, pinned: Boolean, host: String): ArrayList<KNoteBean> =
            query("$SELECT and isdelete=? and isTop=? order by topTime desc", host, flag(deleted), flag(pinned))

        fun queryPage(deleted: Boolean, pinned: Boolean, offset: Int, host: String): ArrayList<KNoteBean> =
            query("$SELECT and isdelete=? and isTop=? order by editTime desc limit ? offset ?",
                host, flag(deleted), flag(pinned), PAGE, offset)

        fun saveCollect(bean: NoteBean) {
            notes.insertNote(bean)
        }

        private fun flag(value: Boolean) = if (value) 1 else 0

        private fun query(sql: String, vararg args: Any): ArrayList<KNoteBean> {
            val list = ArrayList<KNoteBean>()
            db.query(SimpleSQLiteQuery(sql, args)).use { c: Cursor ->
                while (c.moveToNext()) {
                    list.add(
                        KNoteBean(
                            c.getInt(0), c.getString(1) ?: "", c.getString(3) ?: "", c.getString(2) ?: "",
                            c.getLong(4), c.getLong(5), c.getLong(6), c.getInt(8), c.getInt(14),
                            c.getInt(9) != 0, c.getInt(10) != 0, c.getLong(11), c.getString(7) ?: "",
                            c.getString(12) ?: "", c.getString(13) ?: ""
                        )
                    )
                }
            }
            return list
        }

        private companion object {
            const val PAGE = 50
            const val SELECT = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," +
                "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " +
                "INNER JOIN collectdb ON typedb.typeId = collectdb.type " +
                "where typeId=9999 and ',' || host || ',' like '%,' || ? || ',%'"
        }
    }
}
