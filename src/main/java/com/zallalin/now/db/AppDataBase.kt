/*
 * Hands every caller one shared database object and the data-access objects behind it. getInstance
 * reuses the current object while it was built for the current context and is still open.
 * Otherwise it builds a new one under a lock. When a closed object is replaced for the same
 * context, the old one is linked so that closing the new one closes both. The many accessors only
 * forward to the nine abstract getters, so every spelling reaches the same DAO.
 */
package com.zallalin.now.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.common.AppInfo
import application.BaseApplication
import app.note.dao.BookRepository
import app.note.dao.IdeaDao2
import app.note.dao.IdeaFilterDao
import app.note.dao.IdeaRangeDao
import app.note.dao.NoteQuery
import app.note.dao.NoteRepository
import app.note.dao.SearchDao
import app.note.dao.TagDao
import app.note.dao.TypeDao

/**
 * The notes database: six tables (typedb, collectdb, ideadb, bookdb, backupdb, tagdb). Room's
 * annotation processor is not run; AppDataBase_Impl is the generated implementation and Room finds
 * it by name. One instance per application; it is rebuilt when the application changes.
 *
 * The nine getters are the generated ones; the named accessors below are the spellings the
 * callers use, each returning one of them (see DATA.md).
 */
abstract class AppDataBase : RoomDatabase() {

    abstract fun getWikiList(): BookRepository

    abstract fun getEdit(): TypeDao

    abstract fun getPath(): IdeaDao2

    abstract fun getSearchList(): TagDao

    abstract fun getMarkdowneditor(): NoteQuery

    abstract fun getGuide(): NoteRepository

    abstract fun getWarning(): IdeaFilterDao

    abstract fun getWarningshare(): IdeaRangeDao

    abstract fun getSearch(): SearchDao

    // typedb
    @get:JvmName("typeDaoValue") val typeDao: TypeDao get() = getEdit()
    /**
     * The JvmName on the property above renames its getter to typeDaoValue, because the default
     * getTypeDao would clash on the JVM with the function getTypeDao below. The other properties
     * use the same rename for the same reason.
     */
    fun typeDao(): TypeDao = getEdit()
    fun getTypeDao(): TypeDao = getEdit()
    @get:JvmName("stateDaoValue") val stateDao: TypeDao get() = getEdit()
    fun getStateDao(): TypeDao = getEdit()

    // tagdb
    @get:JvmName("tagDaoValue") val tagDao: TagDao get() = getSearchList()
    fun tagDao(): TagDao = getSearchList()
    fun getTagDao(): TagDao = getSearchList()
    @get:JvmName("backupDaoValue") val backupDao: TagDao get() = getSearchList()
    fun getBackupDao(): TagDao = getSearchList()

    // bookdb
    @get:JvmName("bookDaoValue") val bookDao: BookRepository get() = getWikiList()
    fun bookDao(): BookRepository = getWikiList()
    fun getBookDao(): BookRepository = getWikiList()
    @get:JvmName("bookRepositoryValue") val bookRepository: BookRepository get() = getWikiList()

    // collectdb: inserts, updates, lists by folder/notebook, trash
    @get:JvmName("collectDaoValue") val collectDao: NoteRepository get() = getGuide()
    fun collectDao(): NoteRepository = getGuide()
    fun getCollectDao(): NoteRepository = getGuide()
    fun collectdbDao(): NoteRepository = getGuide()
    fun getDocDao(): NoteRepository = getGuide()

    // collectdb: random, paged, time-range and trash queries
    @get:JvmName("noteQueryValue") val noteQuery: NoteQuery get() = getMarkdowneditor()
    fun noteQuery(): NoteQuery = getMarkdowneditor()

    // ideadb
    @get:JvmName("settingsDaoValue") val settingsDao: IdeaDao2 get() = getPath()
    fun getSettingsDao(): IdeaDao2 = getPath()
    fun ideaDao(): IdeaDao2 = getPath()
    fun ideadbDao(): IdeaDao2 = getPath()

    // collectdb pages of the lock box
    @get:JvmName("cacheDaoValue") val cacheDao: IdeaFilterDao get() = getWarning()
    fun cacheDao(): IdeaFilterDao = getWarning()

    // counts and time ranges for statistics and the heat map
    fun recordDao(): IdeaRangeDao = getWarningshare()
    fun getRecordDao(): IdeaRangeDao = getWarningshare()

    // keyword search
    fun searchDao(): SearchDao = getSearch()

    /** Closed by a backup or restore before the file is copied: Room can't reopen it (its statements stay bound). */
    private fun closed() = mDatabase != null && !isOpen

    /** The closed object this one replaced: DAOs kept from it (the view models') reopen it, so it closes with this one. */
    private var replaced: AppDataBase? = null

    /**
     * Closes the replaced chain first. Each replaced object closes its own predecessor, so after
     * two replacements one close here shuts all three.
     */
    override fun close() {
        replaced?.close()
        super.close()
    }

    companion object {
        @Volatile
        private var db: AppDataBase? = null

        @Volatile
        private var builtFor: Context? = null

        @JvmStatic
        fun getInstance(): AppDataBase {
            // The context is compared by identity; a context other than the one the database was
            // built for gets a fresh database.
            val context = appContext()
            // Lock-free fast path; the volatile fields make a finished build visible to other
            // threads.
            db?.let { if (builtFor === context && !it.closed()) return it }
            synchronized(this) {
                val current = db
                // Checked again under the lock, so two threads that both missed the fast path
                // build only one object.
                if (current != null && builtFor === context && !current.closed()) return current
                // Main-thread queries are allowed, so DAO calls from UI code don't throw; the file
                // name comes from dbFileName.
                val created = Room.databaseBuilder(context, AppDataBase::class.java, dbFileName())
                    .allowMainThreadQueries()
                    .build()
                // Only a closed object of the same context is linked; an object built for a
                // previous context is dropped without being closed here.
                if (builtFor === context) created.replaced = current
                db = created
                builtFor = context
                return created
            }
        }

        @JvmStatic
        fun getIntance(): AppDataBase = getInstance()

        @JvmStatic
        fun instance(): AppDataBase = getInstance()

        @JvmStatic
        @get:JvmName("instanceValue")
        val instance: AppDataBase get() = getInstance()

        private fun dbFileName(): String = AppInfo.Helper.dbName() + ".db"

        private fun appContext(): Context = BaseApplication.getAppContext()
    }

    object DatabaseBuilder {
        @JvmStatic
        fun getInstance(): AppDataBase = Companion.getInstance()
    }

    object AppDatabaseHolder {
        @JvmStatic
        val instance: AppDataBase get() = Companion.getInstance()
    }
}
