/*
 * Restores a backup chosen by name, either from cloud drive files or from a local backup document.
 * onResult takes the backup name and shows a loading view. If the name carries the cloud label, it
 * matches cloud files by their time part and starts a download for each match. Otherwise it runs
 * three local restores: database, images and documents. Both branches report to the same
 * progressListener.
 */
package ElvaNor

import android.app.Activity
import application.BaseApplication
import androidx.documentfile.provider.DocumentFile as BackupFile
import app.base.BaseActivity
import callback.Callback2
import callback.ResultCallback
import com.zallalin.now.R
import com.zallalin.now.bean.AliyunFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.room.RoomDatabase as ProgressTracker
import app.backup.DatabaseRestorer
import app.backup.DocumentsRestoreContinuation
import app.backup.ImgRestoreCoroutine
import app.backup.RestoreCallback
import ElvaNor.CloudBackupManager as AliyunCloudService

class RestoreFileHandler(
        private val activity: Activity,
        private val files: List<AliyunFile>,
        private val fileHandler: AliyunCloudService,
        private val listener: ProgressTracker?,
        private val destDir: String,
        private val progressListener: ResultCallback,
        private val backupFile: BackupFile
) : RestoreCallback {
    override fun onResult(o: Any?) {
        // o must be a String, or the cast throws.
        val backupName:String = o as String
        var cloudCount = 0
        (activity as BaseActivity).showLoading(activity.getString(R.string.restoreing), false)
        if (backupName.contains(BaseApplication.instance.getString(R.string.cloud))) {
            // The time part from "202" on is matched against the cloud file names; a name
            // without "202" is matched whole, without the cloud label.
            val nameTime = backupName.substring(backupName.indexOf("202").coerceAtLeast(0)).replace(BaseApplication.instance.getString(R.string.cloud), "")
            files.forEach {  file->
                if (file.name.contains(nameTime)) {
                    fileHandler.javaClass
                    // Closes the database passed as listener before each matching download starts,
                    // and skips this when it is null.
                    listener?.close()
                    // Each download's outcome goes to OpenRestoredFileCallback, which is given the
                    // same destDir, progressListener and activity.
                    AliyunCloudService.downloadFile(
                            activity,
                            OpenRestoredFileCallback(file, destDir, progressListener, activity),
                            file,
                            false
                    )
                    cloudCount++
                }
            }
            // With fewer than three matches, success is reported here once for each missing part:
            // twice when exactly one file matched, three times when none did.
            if (cloudCount<3){
                progressListener.onResult("", true)
                if (cloudCount < 2) {
                    progressListener.onResult("", true)
                }
                if (cloudCount == 0) {
                    progressListener.onResult("", true)
                }
            }
        } else {
            // The database restore is called directly on the current thread.
            DatabaseRestorer.restoreDatabaseFromBackup(activity,backupFile,backupName,destDir,progressListener)
            // The image and document restores run in separate IO scopes, so they run alongside
            // each other and onResult returns without waiting for either.
            CoroutineScope(Dispatchers.IO).launch(
                block = ImgRestoreCoroutine(backupFile,backupName,activity,progressListener)
            )
            CoroutineScope(Dispatchers.IO).launch(
                block = DocumentsRestoreContinuation(backupFile,backupName,activity,progressListener)
            )
        }
    }
}
