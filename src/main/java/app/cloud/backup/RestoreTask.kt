/*
 * Restores the backup whose name RestoreCallback delivers, after showing a loading dialog. A name
 * that starts with the localized cloud label becomes a key, and each remote file containing that
 * key is downloaded with its own RestoreFileCallback. Any other name is restored from
 * processedData by DatabaseRestorer plus image and document coroutines on the IO dispatcher.
 */
package app.cloud.backup

import android.app.Activity
import app.backup.DatabaseRestorer
import app.backup.DocumentsRestoreContinuation
import app.backup.ImgRestoreCoroutine
import app.backup.RestoreCallback
import androidx.room.RoomDatabase as ProgressTracker
import app.base.BaseActivity
import application.BaseApplication
import callback.Callback2
import callback.ResultCallback
import com.zallalin.now.R
import com.zallalin.now.bean.BaiduListFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.documentfile.provider.DocumentFile as BackupFile

class RestoreTask(
    private val activity: Activity,
    private val remoteFiles: MutableList<BaiduListFile>,
    private val cloudDownloader: CloudFileStore,
    private val progressTracker: ProgressTracker?,
    private val cacheDir: String,
    private val onProgress: ResultCallback,
    private val processedData: BackupFile
) : RestoreCallback {
    override fun onResult(data: Any?) {
        // A non-String result throws ClassCastException here.
        val selectedFiles = data as String
        (activity as BaseActivity).showLoading(activity.getString(R.string.restoreing),
            false)

        if (selectedFiles.startsWith(BaseApplication.instance.getString(R.string.cloud), false)) {
            // The backup key is everything from the first "202" onward; if that text is missing,
            // the whole name without the cloud label is the key.
            val lastIndexOfBackupFile = selectedFiles.substring(
                selectedFiles.indexOf("202").coerceAtLeast(0), selectedFiles.length).replace(BaseApplication.instance.getString(R.string.cloud), "")
            // Example: if the label were Cloud, "Cloud backup 202x" has "202" at index 13, so the
            // key is "202x".
            var matches=0
            // The substring test is case-sensitive, and several remote files can match, each
            // starting its own download.
            remoteFiles.forEach { file ->
                if (file.server_filename.contains(lastIndexOfBackupFile, false)) {
                    // The tracker, a Room database, is closed before each matched download, once
                    // per match.
                    progressTracker?.close()
                    CloudFileStore.downloadFile(activity,
                        false, file, RestoreFileCallback(
                            file,
                            cacheDir, onProgress, activity
                        )
                    )
                    matches ++
                }
            }
            // With 0, 1 or 2 matches, onProgress gets an empty success here, and with exactly 1 it
            // gets a second one; 3 or more matches add nothing here.
            if (matches < 3) {
                onProgress.onResult("", true)
                if (matches==1) {
                    onProgress.onResult("", true)
                }
            }
        } else {
            // The database restore is called first; the two coroutines launched after it are not
            // joined and may finish in any order.
            DatabaseRestorer.restoreDatabaseFromBackup(
                activity, processedData,
                selectedFiles, cacheDir, onProgress
            )

            CoroutineScope(Dispatchers.IO).launch(
                block = ImgRestoreCoroutine(
                    processedData,
                    selectedFiles, activity,
                    onProgress
                )
            )
            CoroutineScope(Dispatchers.IO).launch(
                block = DocumentsRestoreContinuation(
                    processedData,
                    selectedFiles, activity,
                    onProgress
                )
            )
        }
    }
}
