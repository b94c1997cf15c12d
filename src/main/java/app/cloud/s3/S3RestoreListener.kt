/*
 * Restores a chosen backup from S3 or from a local backup document, following the WebDAV
 * listener's flow for S3 object summaries. A path starting with the cloud label selects the S3
 * branch. There, each summary whose key holds the backup timestamp is downloaded with a
 * RestoreCallback, and parts with no match are reported finished at once. Other paths go to the
 * database restorer and to image and document coroutines on the IO dispatcher, all sharing one
 * result callback.
 */
package app.cloud.s3

import android.app.Activity
import app.backup.DatabaseRestorer
import app.backup.DocumentsRestoreContinuation
import app.backup.ImgRestoreCoroutine
import androidx.room.RoomDatabase as ProgressTracker
import app.base.BaseActivity
import application.BaseApplication
import com.amazonaws.services.s3.model.S3ObjectSummary
import com.zallalin.now.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import callback.ResultCallback
import callback.Callback2
import androidx.documentfile.provider.DocumentFile as BackupFile
import app.cloud.s3.CloudSyncManager as S3CloudService

internal class S3RestoreListener(
    activity: Activity,
    list: List<S3ObjectSummary>,
    cloudSyncManager: S3CloudService,
    progressTracker: ProgressTracker?,
    str: String,
    resultCallback: ResultCallback,
    backupFile: BackupFile
) :
    Callback2<Any?> {
    private val activity: Activity
    /**
     * Object summaries searched by key. Unlike a display name, a key is not checked for emptiness
     * before matching.
     */
    private val summaries: List<S3ObjectSummary>
    private val cloudSyncManager: S3CloudService
    /**
     * Nullable database; when it is null, downloads proceed without closing anything.
     */
    private val progressTracker: ProgressTracker?
    private val str: String
    private val resultCallback: ResultCallback
    private val backupFile: BackupFile

    init {
        this.activity = activity
        summaries = list
        this.cloudSyncManager = cloudSyncManager
        this.progressTracker = progressTracker
        this.str = str
        this.resultCallback = resultCallback
        this.backupFile = backupFile
    }

    /**
     * Casts the argument to String, so a null or any other type throws; the activity must also be
     * a BaseActivity for the loading message.
     */
    override fun onResult(obj: Any?) {
        val path = obj as String
        (activity as BaseActivity).showLoading(activity.getString(R.string.restoreing), false)
        if (path.startsWith(BaseApplication.instance.getString(R.string.cloud), false)) {
            // Timestamp part of the backup name, starting at the year; a name without "202" is
            // matched whole, without the cloud label
            var backupTimestamp = path.substring(path.indexOf("202").coerceAtLeast(0)).replace(BaseApplication.instance.getString(R.string.cloud), "")
            var count = 0
            for (next in summaries) {
                // Case-sensitive test against the full object key, so the timestamp can sit
                // anywhere in it, including inside a folder prefix.
                if (next.key.contains(backupTimestamp, false)) {
                    cloudSyncManager.javaClass
                    if (progressTracker != null) {
                        // The open database is closed before each matched download, as the
                        // restore writes over its file.
                        progressTracker.close()
                    }
                    // The summary object itself is handed to the download, not only its key.
                    S3CloudService.downloadFile(
                        activity,
                        false,
                        next,
                        RestoreCallback(next, this.str, resultCallback, activity)
                    )
                    // More than three matches still start every download and leave the padding
                    // below unused.
                    count += 1
                }
            }
            // With fewer than three matched objects the callback is told each missing part is
            // finished. One match gives two calls, two matches give one, and zero matches give
            // three.
            if (count < 3) {
                resultCallback.onResult("", true)
                if (count < 2) {
                    resultCallback.onResult("", true)
                }
                if (count == 0) {
                    resultCallback.onResult("", true)
                }
            }
        } else {
            // Local branch: the same backup document and path feed the database, image and
            // document restores.
            DatabaseRestorer.restoreDatabaseFromBackup(activity, backupFile, path, str, resultCallback)
            // The image and document restores run in separate IO coroutines and may finish in
            // either order.
            CoroutineScope(Dispatchers.IO).launch(
                block = ImgRestoreCoroutine(backupFile, path, activity, resultCallback)
            )
            CoroutineScope(Dispatchers.IO).launch(
                block = DocumentsRestoreContinuation(backupFile, path, activity, resultCallback)
            )
        }
    }

}
