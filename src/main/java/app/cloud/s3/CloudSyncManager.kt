/*
 * Backs up, restores and cleans app data and HTML files in S3 storage, sending every storage call
 * through ClientHolder.Instance.getClient(). Most flows first list objects under a prefix, then
 * give the listing to a callback object that picks keys by suffix and downloads, uploads or
 * deletes them. HTML restore and backup drain process-wide queues in the companion one entry at a
 * time, recursing from each transfer's callback until the queue is empty and then reporting ("",
 * true). Those queues must be filled before the draining method runs, and overlapping runs would
 * share them. Database restore closes the app database and overwrites its file with the downloaded
 * bytes.
 */
package app.cloud.s3

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile as BackupFile
import app.base.BaseActivity
import application.BaseApplication
import callback.Callback2
import callback.ListCallback
import callback.ResultCallback
import GalbeFen.CloudService
import app.common.AppInfo
import util.ToastUtils
import app.common.MarkdownUtils
import com.zallalin.now.bean.SyncFileBean
import app.tasks.HtmlListFailedTask
import app.tasks.HtmlSyncTask
import app.tasks.HtmlUploadedTask
import androidx.room.RoomDatabase as ProgressTracker
import util.DocumentCopier
import com.amazonaws.services.s3.model.S3ObjectSummary
import com.google.gson.Gson
import com.zallalin.now.R
import com.zallalin.now.db.AppDataBase
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap

/**
 * 基于 S3 的云端备份与同步
 */
class CloudSyncManager : CloudService {
    /**
     * Companion state lives for the whole process and is shared by every CloudSyncManager; the
     * three lists are first-in-first-out work queues that the draining methods consume from the
     * front with removeAt(0).
     */
    companion object {
        /**
         * Looked up by the name callers pass to deleteCloudFile and downloadCloudFile;
         * deleteCloudFile requires the name to be present, while downloadCloudFile does nothing
         * when it is missing.
         */
        @JvmField
        val cloudFileMap = HashMap<String, S3ObjectSummary>()

        // html恢复
        @JvmField
        val restoreLocalHtmls = ArrayList<String>()

        // 下载html
        @JvmField
        val restoreCloudHtmls = ArrayList<String>()

        /**
         * Saves the object under filesDir/html when isHtml is true, otherwise under
         * filesDir/download, using the last path segment of its key: "html/a/note.html" gives
         * "note.html", and a key with no "/" makes lastIndexOf return -1, so the whole key is
         * used.
         */
        @JvmStatic
        fun downloadFile(
            context: Context,
            isHtml: Boolean,
            fileSummary: S3ObjectSummary,
            callback: ResultCallback
        ) {
            val builder = StringBuilder()
            // Both branches return the same StringBuilder, so file holds the directory text, not a
            // File.
            val file = if (isHtml) {
                builder.append(context.filesDir.absolutePath).append(File.separator)
                    .append("html")
            } else {
                builder.append(context.filesDir.path).append(File.separator)
                    .append("download")
            }
            // 目标路径：目录 + 对象键的最后一段
            val path = StringBuilder(file.toString()).append(File.separator).append(
                fileSummary.key.substring(fileSummary.key.lastIndexOf("/") + 1, fileSummary.key.length)
            ).toString()
            ClientHolder.Instance.getClient()
                .downloadFile(fileSummary.key, path, callback)
        }

        /**
         * Pops one name per call from the restoreCloudHtmls queue and strips the cloud string
         * resource from it before matching keys by suffix. The download's outcome is ignored, so a
         * failed download still moves on to the next entry.
         */
        @JvmStatic
        fun restoreCloudHtmls(
            manager: CloudSyncManager,
            activity: Activity,
            list: List<S3ObjectSummary>,
            listener: ResultCallback
        ) {
            if (restoreCloudHtmls.size > 0) {
                val html = restoreCloudHtmls.removeAt(0)
                val filename =
                    html.replace(BaseApplication.instance.getString(R.string.cloud), "")
                // The first key ending with the filename is downloaded and recurses on
                // completion. No match skips the entry by recursing right away.
                val match = list.firstOrNull { it.key.endsWith(filename) }
                if (match != null) {
                    downloadFile(
                        activity, true, match, object : ResultCallback {
                            override fun onResult(msg: String, isOk: Boolean) {
                                restoreCloudHtmls(manager, activity, list, listener)
                            }
                        })
                } else {
                    restoreCloudHtmls(manager, activity, list, listener)
                }
            } else {
                // Reached once the queue is drained, including when it was already empty on entry.
                listener.onResult("", true)
            }
        }

        // html备份
        @JvmField
        val backupCloudHtmls = ArrayList<File>()

        /**
         * Posts an HtmlSyncTask built from these arguments, with a fixed last argument of 1, to
         * the activity's UI thread; this call returns before the task runs.
         */
        @JvmStatic
        fun postToUiThread(
            manager: CloudSyncManager,
            activity: Activity,
            loadingDialog: ProgressTracker,
            backupDir: String,
            bdb: BackupFile,
            bkpType: Int,
            cloudList: List<*>,
            forceUpload: List<*>,
            listener: ResultCallback
        ) {
            activity.runOnUiThread(
                HtmlSyncTask(
                    activity, bkpType, cloudList, forceUpload, manager,
                    loadingDialog, backupDir, listener, bdb, 1
                )
            )
        }

        @JvmStatic
        fun listCloudFiles(prefix: String, listener: ListCallback<S3ObjectSummary>) {
            // Wraps the listener in ListResultCallback so the client can report the listing of
            // objects under prefix as S3ObjectSummary entries.
            ClientHolder.Instance.getClient().listCloudFiles(prefix, ListResultCallback(listener) as Callback2<List<S3ObjectSummary>>)
        }
    }

    /**
     * Lists the "cloud/files" prefix through fetchFileList, and SyncFileListCallback turns the
     * results into SyncFileBean items, unlike the companion listCloudFiles, which hands back raw
     * summaries.
     */
    override fun listCloudFiles(listener: ListCallback<SyncFileBean>) {
        ClientHolder.Instance.getClient()
            .fetchFileList(SyncFileListCallback(
                listener
            ), "cloud/files"
            )
    }

    override fun uploadFile(
        retry: Int,
        listener: ResultCallback,
        infix: String,
        cloudFile: String,
        localFile: String
    ) {
        // Size stays 0 when the file is missing, is a directory or cannot be opened, so such paths
        // take the plain upload.
        var size = 0L
        var channel: FileChannel? = null
        try {
            val file = File(localFile)
            if (file.exists() && file.isFile) {
                channel =
                    FileInputStream(file).channel
                size = channel.size()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the channel even when size() throws.
            channel?.close()
        }
        val k = 1024L
        // Integer division truncates to whole mebibytes: a 100.9 MiB file gives 100 and uses the
        // plain upload, and the big-file path starts at 101 * 1024 * 1024 = 105,906,176 bytes.
        val m = size / k / k
        // 超过 100MB 走大文件上传
        if (m > 100) {
            ClientHolder.Instance.getClient().uploadBigFile(
                listener, File(localFile), cloudFile
            )
        } else {
            ClientHolder.Instance.getClient()
                .uploadFile(listener, File(localFile), cloudFile)
        }
    }

    /**
     * Copies queued names one by one from the backup document tree into dir under the same name.
     * Entries that are missing or are not files are skipped, the copy result is ignored, and the
     * empty queue ends with ("", true).
     */
    fun restoreLocalHtmls(
        activity: Activity,
        dir: File,
        backupFile: BackupFile,
        listener: ResultCallback
    ) {
        if (restoreLocalHtmls.size > 0) {
            val name = restoreLocalHtmls.removeAt(0)
            val doc = backupFile.findFile(name)
            if (doc != null && doc.isFile) {
                val path = dir.absolutePath + File.separator + name
                val uri: Uri = doc.uri
                // The next entry starts from the copier's callback, so copies run strictly one
                // after another.
                DocumentCopier.copy(activity, uri, doc.name!!, path, object : Callback2<Boolean> {
                    override fun onResult(data: Boolean) {
                        restoreLocalHtmls(activity, dir, backupFile, listener)
                    }
                })
            } else {
                restoreLocalHtmls(activity, dir, backupFile, listener)
            }
        } else {
            listener.onResult("", true)
        }
    }

    /**
     * Handles the /html listing for restoreHtmlFiles; onError only shows a toast, so the listener
     * is not told about a listing failure.
     */
    class FileListCallback(
        val activity: Activity,
        val lastBackupTs: ArrayList<String>,
        val manager: CloudSyncManager,
        val backupFile: BackupFile,
        val bkpType: Int,
        val listener: ResultCallback
    ) : ListCallback<S3ObjectSummary> {
        override fun onError(msg: String) {
            ToastUtils.showToast(msg)
        }

        override fun onSuccess(obj: ArrayList<S3ObjectSummary>) {
            // Starts HtmlBackupRunnable on the UI thread at index 0 with the full listing and the
            // requested names.
            activity.runOnUiThread(
                HtmlBackupRunnable(obj, lastBackupTs, manager, activity, backupFile, bkpType, listener, 0)
            )
        }
    }

    /**
     * The requested HTML names reach FileListCallback as its lastBackupTs.
     */
    override fun restoreHtmlFiles(
        activity: Activity,
        htmls: ArrayList<String>,
        backupFile: BackupFile,
        bkpType: Int,
        listener: ResultCallback
    ) {
        listCloudFiles("/html", FileListCallback(
            activity,
            htmls,
            this,
            backupFile,
            bkpType,
            listener
        ))
    }

    override fun restoreFromCloud(
        activity: Activity,
        loadingDialog: ProgressTracker,
        backupDir: String,
        bdb: BackupFile,
        bkpType: Int,
        htmlList: List<*>,
        listener: ResultCallback
    ) {
        // The empty prefix lists without narrowing to a folder. The fully qualified
        // app.cloud.s3.DbFileListCallback is the package-level class, not the nested
        // DbFileListCallback below, which takes different constructor arguments.
        listCloudFiles(
            "", app.cloud.s3.DbFileListCallback(
                htmlList, this, activity, loadingDialog, backupDir, bdb, bkpType, listener
            )
        )
    }
    override fun downloadDatabase(context: BaseActivity, listener: ResultCallback) {
        // Uses the nested DbFileListCallback, which restores the first matching database object
        // from the "/cloud" listing.
        listCloudFiles("/cloud", DbFileListCallback(listener, context, this))
    }

    /**
     * Deletes the app.json and app database objects found under /cloud.
     */
    override fun cleanCloudFiles(context: BaseActivity, listener: ResultCallback) {
        listCloudFiles("/cloud", object : ListCallback<S3ObjectSummary> {
            override fun onError(msg: String) {
                listener.onResult(msg, false)
            }
            override fun onSuccess(obj: ArrayList<S3ObjectSummary>) {
                val fileList = ArrayList<String>()

                for (summary in obj) {
                    // With app name X, keys such as "cloud/app.json" and "cloud/X.db" are
                    // collected.
                    if (summary.key.endsWith("app.json") ||
                        summary.key.endsWith(AppInfo.getName() + ".db")
                    ) {
                        fileList.add(summary.key)
                    }
                }
                // The chosen keys become one JSON array string, e.g.
                // ["cloud/app.json","cloud/X.db"], passed to deleteFileByKey as its key argument;
                // no match still sends "[]".
                val json = Gson().toJson(fileList)
                // ResultForwarder blanks the message on success.
                val forwarder = ResultForwarder(listener)
                this@CloudSyncManager.deleteFileByKey(forwarder, json)
            }
        })
    }

    override fun downloadAppJson(context: BaseActivity, listener: ResultCallback) {
        listCloudFiles("/cloud", AppJsonCallback(listener, context, this))
    }

    override fun uploadCloudFile(
        infix: String,
        backupDir: String,
        filePrefix: String,
        listener: ResultCallback
    ) {
        // The local path is plain concatenation, so backupDir needs its trailing separator:
        // "/data/bk/" + "a.zip" gives "/data/bk/a.zip". The remote key is cloud/files/<infix>.
        uploadFile(3, WrappingCallback(listener), "", "cloud/files/$infix", "$backupDir$filePrefix")
    }

    override fun uploadAppJson(context: ResultCallback, file: String) {
        // Uploads to the fixed key cloud/app.json, and AppVersionUpdateCallback receives the
        // outcome.
        uploadFile(2, AppVersionUpdateCallback(context), "", "cloud/app.json", file)
    }

    override fun checkCloudFolder(listener: ResultCallback) {
        // Asks the client to create the cloud/files folder, reporting through InitFoldersCallback.
        ClientHolder.Instance.getClient().createFolder(InitFoldersCallback(listener), "cloud/files")
    }

    override fun deleteCloudFile(listener: ResultCallback, name: String) {
        // The !! throws NullPointerException before any client call when name is not in
        // cloudFileMap.
        val file = cloudFileMap[name]!!
        deleteFileByKey(listener, file.key)
    }

    fun deleteFileByKey(listener: ResultCallback, key: String) {
        ClientHolder.Instance.getClient().deleteFile(listener, key)
    }

    override fun downloadCloudFile(
        context: BaseActivity,
        name: String,
        listener: ResultCallback
    ) {
        // An unknown name returns without ever calling the listener.
        val summary = cloudFileMap[name]
        if (summary != null) {
            downloadFile(context, false, summary, ForwardingCallback(listener))
        }
    }

    /**
     * Uploads queued backupCloudHtmls files whose normalized names are absent from forceUpload, to
     * key "/html/<normalized name>", one at a time. Each upload's callback, whether it succeeded
     * or not, continues with the next file, and the empty queue ends with ("", true).
     */
    fun uploadMissingHtml(forceUpload: List<String>, listener: ResultCallback) {
        if (backupCloudHtmls.isNotEmpty()) {
            val file = backupCloudHtmls.removeAt(0)
            if (!forceUpload.contains(MarkdownUtils.MarkdownParser.normalizeForSearch(file.name))) {
                uploadFile(
                    1, object : ResultCallback {
                        override fun onResult(msg: String, isOk: Boolean) {
                            uploadMissingHtml(forceUpload, listener)
                        }
                    }, "", "/html/${MarkdownUtils.MarkdownParser.normalizeForSearch(file.name)}", file.absolutePath
                )
            } else {
                uploadMissingHtml(forceUpload, listener)
            }
        } else {
            listener.onResult("", true)
        }
    }

    /**
     * Replaces the queue contents before listing, so only this call's files are uploaded.
     */
    override fun backupLocalHtmls(activity: Activity, files: ArrayList<File>) {
        backupCloudHtmls.clear()
        backupCloudHtmls.addAll(files)
        listCloudFiles("/html", object : ListCallback<S3ObjectSummary> {
            override fun onError(msg: String) {
                (activity as BaseActivity).runOnUiThread(HtmlListFailedTask(activity, 1))
            }

            override fun onSuccess(obj: ArrayList<S3ObjectSummary>) {
                val forceUpload = ArrayList<String>()
                // Collects the full object keys, which uploadMissingHtml compares with normalized
                // file names.
                obj.forEach {
                    forceUpload.add(it.key)
                }
                // The final result goes to ActivityResultListener, which posts HtmlUploadedTask.
                val listener = ActivityResultListener(activity)
                this@CloudSyncManager.uploadMissingHtml(forceUpload, listener)
            }
        })
    }

    /**
     * Uploads the database at path to cloud/<app name>.db; DeleteFileCallback receives both the
     * listener and the local path.
     */
    override fun uploadDatabase(listener: ResultCallback, path: String) {
        uploadFile(
            2, DeleteFileCallback(listener, path),
            "", "cloud/${AppInfo.getName()}.db", path
        )
    }

    class DbFileListCallback(
        val listener: ResultCallback,
        val context: BaseActivity,
        val manager: CloudSyncManager
    ) : ListCallback<S3ObjectSummary> {
        override fun onError(msg: String) {
            listener.onResult(msg, false)
        }

        override fun onSuccess(obj: ArrayList<S3ObjectSummary>) {
            // Only the first key ending in the app name plus ".db" is downloaded and
            // restored. No match reports failure to the listener.
            val summary = obj.firstOrNull { it.key.endsWith(AppInfo.getName() + ".db") }
            if (summary != null) {
                // DbRestoreListener reads the download's message as the saved file's path.
                downloadFile(
                    context, false, summary,
                    DbRestoreListener(context, listener)
                )
            } else {
                listener.onResult("", false)
            }
        }
    }

    /**
     * Fetches app.json from the /cloud listing; its absence counts as success, not as an error.
     */
    class AppJsonCallback(
        val listener: ResultCallback,
        val context: BaseActivity,
        val manager: CloudSyncManager
    ) : ListCallback<S3ObjectSummary> {
        override fun onError(msg: String) {
            // An error message ending in "-9" is reported as success with an empty message; other
            // errors pass through as failures.
            if (msg.endsWith("-9")) {
                listener.onResult("", true)
            } else {
                listener.onResult(msg, false)
            }
        }

        override fun onSuccess(obj: ArrayList<S3ObjectSummary>) {
            // An empty listing is success, and so is a listing with no app.json key.
            if (obj.size == 0) {
                listener.onResult("", true)
            } else {
                // 排除db文件
                for (summary in obj) {
                    if (summary.key.endsWith("app.json")) {
                        downloadFile(
                            context, false, summary,
                            FileReadCallback(listener)
                        )
                        // Returning here stops after the first app.json, so the trailing success
                        // call does not also fire.
                        return
                    }
                }
                listener.onResult("", true)
            }
        }
    }

    /**
     * On success, treats msg as the local path of the downloaded database and writes its bytes
     * over the live database file.
     */
    class DbRestoreListener(
        val context: BaseActivity,
        val listener: ResultCallback
    ) : ResultCallback {
        override fun onResult(msg: String, isOk: Boolean) {
            if (!isOk) {
                listener.onResult(msg, false)
            } else {
                // 直接替换数据库文件
                var isSuccess = false
                // The database is closed before its file is replaced, so no open connection holds
                // the file during the overwrite.
                AppDataBase.DatabaseBuilder.getInstance().close()
                val databaseName = AppDataBase.DatabaseBuilder.getInstance().openHelper.databaseName
                val dbFile =
                    context.getDatabasePath(databaseName).absolutePath

                val isr = FileInputStream(File(msg))
                // The whole file is read into memory at once, so memory use grows with the
                // database size.
                val bytes: ByteArray = isr.readBytes()
                try {
                    val file = File(dbFile)
                    // Passing false to FileOutputStream truncates the target before the new bytes
                    // are written.
                    val os =
                        BufferedOutputStream(FileOutputStream(file, false))
                    os.write(bytes)
                    os.flush()
                    os.close()
                    isSuccess = true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    listener.onResult(e.message ?: "", false)
                }

                // When the write throws, the listener gets a failure result from the catch block.
                if (isSuccess) {
                    listener.onResult("", true)
                }
            }
        }
    }

    /**
     * On success the target receives an empty message; on failure the original message is passed
     * on.
     */
    class ResultForwarder(val target: ResultCallback) : ResultCallback {
        override fun onResult(msg: String, isOk: Boolean) {
            val newMsg = if (isOk) "" else msg
            target.onResult(newMsg, isOk)
        }
    }

    /**
     * Ignores msg and isOk: every outcome posts HtmlUploadedTask with 1 on the UI thread.
     */
    class ActivityResultListener(val activity: Activity) : ResultCallback {
        override fun onResult(msg: String, isOk: Boolean) {
            (activity as BaseActivity).runOnUiThread(HtmlUploadedTask(activity, 1))
        }
    }

}
