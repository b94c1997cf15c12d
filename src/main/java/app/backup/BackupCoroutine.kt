/*
 * Starts the database, image and document backups as three concurrent coroutines in the caller's
 * scope. Each step runs its work on the IO dispatcher. Each reads the backup name, cloud flag and
 * callback from the same BackupHelper. Nothing orders the three steps, and a null field that a
 * step needs throws at its !! when that step starts.
 */
package app.backup

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.backup(activity: Activity, run: BackupHelper) {
    launch { backupFirstStep(activity, run) }
    launch { backupSecondStep(activity, run) }
    launch { backupThirdStep(activity, run) }
}


private suspend fun backupFirstStep(activity: Activity, run: BackupHelper) {
    // Only the database step needs dbPath; the image and document steps take just the name, cloud
    // flag and callback.
    val path = run.dbPath!!
    val suffix = run.backupName!!
    val cloudEnabled = run.cloudEnabled
    val callback = run.callback!!

    withContext(Dispatchers.IO) {
        BackupHelper.dbBackupCoroutine(activity, callback, suffix, path, cloudEnabled)
    }
}

private suspend fun backupSecondStep(activity: Activity, run: BackupHelper) {
    val suffix = run.backupName!!
    val cloudEnabled = run.cloudEnabled
    val callback = run.callback!!
    withContext(Dispatchers.IO) {
        BackupHelper.imgBackupTask(activity, callback, suffix, cloudEnabled)
    }
}

private suspend fun backupThirdStep(activity: Activity, run: BackupHelper) {
    val suffix = run.backupName!!
    val cloudEnabled = run.cloudEnabled
    val callback = run.callback!!

    withContext(Dispatchers.IO) {
        BackupHelper.documentsBackupTask(activity, callback, suffix, cloudEnabled)
    }
}
