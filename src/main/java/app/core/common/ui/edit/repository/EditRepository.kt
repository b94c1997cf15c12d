/*
 * Bridges the editor's CollectBean and the database's NoteBean, and wraps the idea, type, notebook
 * and tag DAOs. Every note write goes through toNote, so callers of this class deal only with
 * CollectBean.
 */
package app.core.common.ui.edit.repository

import app.note.dao.IdeaDao2
import app.note.dao.NoteRepository
import app.note.dao.TagDao
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rows the older editor (SuperEditActivity through EditViewModel) reads and writes, over the
 * app's database: its note in collectdb, the ideas in ideadb, and the types, notebooks and tags it
 * offers. The DAOs are looked up on each call, so a database rebuilt after a restore is used.
 * The suspend writes switch to the IO dispatcher themselves; the plain ones block the caller.
 */
class EditRepository {
    private val db: AppDataBase get() = AppDataBase.getInstance()

    /**
     * This DAO is exposed directly, unlike the others, which are reached only through this class's
     * methods.
     */
    val tagDao: TagDao get() = db.tagDao()

    private val collectDao: NoteRepository get() = db.collectDao()

    private val ideaDao: IdeaDao2 get() = db.ideaDao()

    /** Inserts the note, or replaces the row with the same collectId. */
    fun saveCollect(bean: CollectBean) = collectDao.insertNote(toNote(bean))

    /** Rewrites the row with the bean's collectId; no row with that id changes nothing. */
    fun updateCollect(bean: CollectBean) = collectDao.updateNote(toNote(bean))

    /** Takes the note out of the trash: it is no longer deleted and has no delete time. */
    fun restoreCollect(bean: CollectBean) {
        // The caller's bean is changed in place, so it shows the restored state after the call.
        bean.isdelete = false
        bean.deleteTime = 0L
        updateCollect(bean)
    }

    /**
     * Does the same insert-or-replace as saveCollect, but moved off the caller's thread.
     */
    suspend fun insertCollect(bean: CollectBean) = withContext(Dispatchers.IO) { saveCollect(bean) }

    /**
     * The idea writes pass the bean to the DAO unchanged on the IO dispatcher and return whatever
     * the DAO returns.
     */
    suspend fun insertIdeas(bean: IdeaBean) = withContext(Dispatchers.IO) { ideaDao.insertIdea(bean) }

    suspend fun updateIdeas(bean: IdeaBean) = withContext(Dispatchers.IO) { ideaDao.updateIdea(bean) }

    suspend fun deleteIdeas(bean: IdeaBean) = withContext(Dispatchers.IO) { ideaDao.removeIdea(bean) }

    /** The ideas attached to the note collectId (0: the free ideas), in their list order. */
    @Suppress("UNCHECKED_CAST")
    fun getIdeas(collectId: Int): ArrayList<IdeaBean> = ideaDao.getIdeasByType(collectId) as ArrayList<IdeaBean>

    /**
     * These casts need the DAOs to return ArrayList instances; any other List type throws
     * ClassCastException at the call.
     */
    @Suppress("UNCHECKED_CAST")
    fun getTypes(): ArrayList<TypeBean> = db.typeDao().getAllTypes() as ArrayList<TypeBean>

    /** The types as the type dialog lists them. */
    fun getTips(types: List<TypeBean>): ArrayList<TipBean> =
        types.mapTo(ArrayList()) { TipBean(it.typeId, it.bookId, it.order, it.typeName, it.colorId, it.sum) }

    @Suppress("UNCHECKED_CAST")
    fun getBooks(): ArrayList<BookBean> = db.bookDao().getAll() as ArrayList<BookBean>

    /**
     * Copies the bean field by field in NoteBean's constructor order. So collectId becomes the
     * note's id, and the trash and pin fields carry over unchanged.
     */
    private fun toNote(b: CollectBean) = NoteBean(
        b.collectId, b.title, b.content, b.shortcut, b.createTime, b.editTime, b.deleteTime,
        b.type, b.action, b.isdelete, b.isTop, b.topTime, b.host
    )
}
