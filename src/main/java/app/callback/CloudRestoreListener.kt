/*
 * Starts a restore from the backup path given to onResult, choosing a cloud or a local source by
 * the path's prefix. For a cloud path it scans the WebDAV listing for entries whose display names
 * hold the backup's timestamp, downloads each with a RestoreResultCallback, then sends early
 * finished results for parts with no match. Any other path goes to the database restorer and to
 * image and document coroutines on the IO dispatcher. Every branch and part shares one result
 * callback.
 */
package app.callback

import android.app.Activity
import android.text.TextUtils
import app.backup.DatabaseRestorer
import app.backup.DocumentsRestoreContinuation
import app.backup.ImgRestoreCoroutine
import androidx.room.RoomDatabase as ProgressTracker
import app.base.BaseActivity
import application.BaseApplication
import com.zallalin.now.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import callback.ResultCallback
import app.backup.RestoreCallback
import androidx.documentfile.provider.DocumentFile as BackupFile
import com.thegrizzlylabs.sardineandroid.DavResource as CloudFile

internal class CloudRestoreListener(
    activity: Activity,
    downloads: List<CloudFile>,
    backupManager: CloudBackupManager,
    progressTracker: ProgressTracker?,
    str: String,
    resultCallback: ResultCallback,
    backupFile: BackupFile
) :
    RestoreCallback {
    /**
     * Must be a BaseActivity, because onResult casts it to show the loading message, and any other
     * Activity would throw there.
     */
    private val activity: Activity
    /**
     * WebDAV listing searched for the chosen backup's parts; entries with empty or null display
     * names are skipped.
     */
    private val cloudFiles: List<CloudFile>
    private val cloudBackupManager: CloudBackupManager
    private val progressTracker: ProgressTracker?
    private val str: String
    private val resultCallback: ResultCallback
    private val backupFile: BackupFile

    init {
        this.activity = activity
        cloudFiles = downloads
        cloudBackupManager = backupManager
        this.progressTracker = progressTracker
        this.str = str
        this.resultCallback = resultCallback
        this.backupFile = backupFile
    }

    /**
     * Expects a String path; a null or non-String argument makes the cast throw before anything is
     * shown.
     */
    override fun onResult(obj: Any?) {
        val path = obj as String
        (activity as BaseActivity).showLoading(activity.getString(R.string.restoreing), false)
        if (path.startsWith(BaseApplication.instance.getString(R.string.cloud), false)) {
            // Timestamp part of the backup name, starting at the year; a name without "202" is
            // matched whole, without the cloud label
            var backupTimestamp = path.substring(path.indexOf("202").coerceAtLeast(0)).replace(BaseApplication.instance.getString(R.string.cloud), "")
            var count = 0
            for (next in cloudFiles) {
                // TextUtils.isEmpty also rejects null, which is what lets the later !! pass.
                if (!TextUtils.isEmpty(next.getDisplayName())) {
                    // Case-sensitive substring test. Every matching entry is downloaded, so more
                    // than three matches start more than three downloads and skip the padding
                    // below.
                    if (next.getDisplayName().contains(backupTimestamp, false)) {
                        val str = next.getDisplayName()!!
                        cloudBackupManager.javaClass
                        if (progressTracker != null) {
                            // The open database is closed before each matching download, as the
                            // restore writes over its file.
                            progressTracker.close()
                        }
                        // Each match is fetched by its display name from the root folder "/".
                        CloudBackupManager.downloadFile(
                            BaseApplication.instance,
                            "/",
                            str,
                            RestoreResultCallback(str, this.str, resultCallback, activity)
                        )
                        count += 1
                    }
                }
            }
            // With fewer than three matches the result callback gets an early finished signal for
            // each missing part. Two matches give one call, one match gives two, and zero matches
            // give three.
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
            // Any path without the cloud label is treated as local, so the database, images and
            // documents all read from the same backup document and path.
            DatabaseRestorer.restoreDatabaseFromBackup(activity, backupFile, path, str, resultCallback)
            // Images and documents restore in two separate coroutines, so they may finish in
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
