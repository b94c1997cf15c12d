/*
 * Builds the list of local backup names off the main thread, then switches to Main to hand that
 * list to either the cloud provider or the local selection dialog.
 */
package app.backup

import app.base.BaseActivity
import GalbeFen.CloudServiceHolder
import app.ui.dialog.RestoreDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Arrays

/**
 * Collects the names of the local backups (without their extension), then on the main thread
 * either restores through the cloud service or shows the dialog to pick a local backup.
 */
suspend fun restoreCoroutine(helper: BackupHelper) {
    val localFiles = ArrayList<String>()
    val backupDir = helper.backupDir
    if (backupDir != null) {
        val files = backupDir.listFiles()
        if (files.isNotEmpty()) {
            // Both the cloud provider and the dialog receive the names in the order this
            // comparator gives.
            Arrays.sort(files, BackupTimeComparator())
            for (i in files.indices) {
                val name = files[i].name!!
                // The search for a dot starts at index 6, so a dot before that is kept in the
                // name: "abcdefg.db" has its dot at 7 and becomes "abcdefg", while "ab.cdef" has
                // no dot from index 6 on and stays whole.
                val end = files[i].name!!.indexOf(".", 6)
                localFiles.add(if (end >= 0) name.substring(0, end) else name)
            }
        }
    }

    withContext(Dispatchers.Main) {
        if (helper.cloudEnabled) {
            val activity = helper.activity!!
            val dbHolder = helper.dbHolder
            val dbPath = helper.dbPath!!
            val dir = helper.backupDir!!
            val backupMode = helper.backupMode
            val resultCallback = RestoreResultCallback(helper)
            // When getProvider() returns null, the safe call skips the restore and no result
            // callback is reached.
            CloudServiceHolder.getProvider()?.restoreFromCloud(
                activity,
                dbHolder,
                dbPath,
                dir,
                backupMode,
                localFiles,
                resultCallback
            )
        } else {
            val baseActivity = helper.activity as BaseActivity
            baseActivity.dismissLoading()
            val activity = helper.activity!!
            val backupMode = helper.backupMode
            val fileSelectedCallback = RestoreFileSelectedCallback(helper)
            RestoreDialog(
                activity,
                backupMode,
                localFiles,
                fileSelectedCallback
            ).populateList()
        }
    }
}
