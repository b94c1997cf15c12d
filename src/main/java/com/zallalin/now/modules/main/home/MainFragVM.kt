/*
 * Holds the home page's shared state: the current notebook id as LiveData, the folder list behind
 * the tabs, and the chosen folder id. It also gives entry points into the seeding, backup and note
 * DAO helpers. Observers of bookId run on every update or select. types and typeId are plain
 * fields that the tab code reads and writes directly. release empties only the folder list.
 */
package com.zallalin.now.modules.main.home

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.backup2.SeedDataCoroutine
import app.base.BaseActivity
import app.base.BaseViewModel
import app.note.dao.IdeaDao2
import app.note.dao.NoteRepository
import com.zallalin.now.R
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import androidx.fragment.app.FragmentActivity
import app.backup2.BackupHelper

/**
 * The home page's view model: the notebook shown ([bookId]; setting it rebuilds the tabs), its
 * folders ([types]) and the folder the pickers chose. [loadData] seeds the first notebooks, folders
 * and sample notes on a fresh install (SeedDataCoroutine).
 */
class MainFragVM : BaseViewModel() {

    /** The notebook whose folders are the tabs; update/select are the pickers' names for setValue. */
    class BookIdLiveData : MutableLiveData<Int>() {
        fun update(id: Int) {
            // update and select both set value, so they must run on the main thread and notify
            // observers even when the id is unchanged.
            value = id
        }

        fun select(id: Int) {
            value = id
        }
    }

    @JvmField
    val bookId = BookIdLiveData()
    /**
     * bookIdState and books are the very same object as bookId, so observing any of them sees
     * every change.
     */
    @JvmField
    val bookIdState = bookId
    @JvmField
    val books = bookId

    /** The folders of the notebook shown, in tab order. */
    @JvmField
    var types: ArrayList<TypeBean> = ArrayList()

    /**
     * Folder chosen in the folder pickers, the tab shown when the tabs are built (select_type_id);
     * -1 is the notebook's "see all" tab.
     */
    @JvmField
    var typeId: Int = -1

    /** The tabs' name for [typeId]. */
    var selectTypeId: Int
        get() = typeId
        set(value) {
            typeId = value
        }

    @JvmField
    val ideaDao: IdeaDao2 = noteDao

    /**
     * The DAO is fetched from the database singleton on every call and is not cached.
     */
    fun getNoteDao(): NoteRepository = AppDataBase.getInstance().collectDao

    /** The folder of every note (one entry a note), for the counts of the folder trees. */
    fun getNoteCounts(): ArrayList<Int> = getCollectIds()

    /** Runs the seeding at once (it has no suspension point), so the tabs built next see it. */
    fun loadData() {
        SeedDataCoroutine(this, null).invokeSuspend(Unit)
    }

    /** Pull-down backup: the backup menu's "back up data" (app.backup2.BackupHelper). */
    fun backupData(activity: BaseActivity, time: Long) {
        // A new BackupHelper is built for each backup.
        BackupHelper.exportBackup(BackupHelper(), activity, time)
    }

    /** Second level of the pull-down: the backup list (BackupHelper.startBackupTask). */
    fun showBackupList(activity: Activity, height: Int) {
        BackupHelper.startBackupTask(activity as FragmentActivity, height)
    }

    override fun release() {
        // Only the folder list is cleared; typeId and bookId keep their values.
        types.clear()
    }
}
