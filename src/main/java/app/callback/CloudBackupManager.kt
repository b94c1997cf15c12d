/*
 * Implements CloudService against a WebDAV server, which holds app.json and the database under
 * /cloud/, user files under /cloud/files/ and HTML backups under /html/. Each network call first
 * checks WebDavConfig.isConfigured(), then runs a task on a new Thread, so callbacks may arrive
 * off the main thread; several methods switch to the UI thread with runOnUiThread. Batch HTML work
 * uses lists in the companion object as queues: a caller fills a list, and a method takes the
 * head, handles it, and calls itself again from the completion callback until the list is empty.
 * Because these lists are static, all instances and any overlapping batches share them.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import application.BaseApplication
import app.base.BaseActivity
import callback.ListCallback
import callback.ResultCallback
import callback.Callback2
import com.zallalin.now.bean.SyncFileBean
import GalbeFen.CloudService
import com.zallalin.now.R
import com.zallalin.now.db.AppDataBase
import app.common.AppInfo
import app.common.MarkdownUtils
import com.thegrizzlylabs.sardineandroid.DavResource as CloudFile
import util.DocumentCopier
import androidx.room.RoomDatabase as ProgressTracker
import app.tasks.HtmlSyncTask as HtmlTaskRunnable
import app.tasks.HtmlListFailedTask as ShowErrorRunnable
import app.tasks.HtmlUploadedTask as ShowMessageRunnable
import androidx.documentfile.provider.DocumentFile as BackupFile
import app.cloud.s3.HtmlBackupRunnable
import util.ToastUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class CloudBackupManager : CloudService {

    override fun listCloudFiles(resultCallback: ListCallback<SyncFileBean>) {
        // Lists the folder without a trailing slash and wraps the caller's callback in
        // DavListCallback, which receives the raw CloudFile list.
        listCloudFiles("/cloud/files", DavListCallback(resultCallback))
    }

    override fun downloadCloudFile(
        context: BaseActivity,
        fileName: String,
        resultCallback: ResultCallback
    ) {
        // This uses the application context rather than the activity that is passed in, so the
        // download does not depend on that activity.
        downloadFile(
            BaseApplication.instance, "/cloud/files/", fileName, ResultForwarderTwo(
                resultCallback
            )
        )
    }

    override fun restoreFromCloud(
        activity: Activity?,
        holder: ProgressTracker?,
        rootPath: String?,
        backupFile: BackupFile?,
        depth: Int,
        selectedItems: List<*>?,
        callback: ResultCallback?
    ) {
        // Lists the server root and leaves the rest to RestoreFileCallback, which gets this
        // manager along with every argument.
        listCloudFiles(
            "/",
            RestoreFileCallback(
                selectedItems,
                this,
                activity,
                holder,
                rootPath,
                backupFile,
                depth,
                callback
            )
        )
    }

    /**
     * Takes the local HTML files to upload, then compares them against the names already under
     * /html/ so that only missing ones are sent.
     */
    override fun backupLocalHtmls(activity: Activity, htmls: ArrayList<File>) {
        // backupFiles is the shared queue that uploadNextLocalHtml empties, so it must be reset
        // before any new batch is queued.
        backupFiles.clear()
        backupFiles.addAll(htmls)
        listCloudFiles("/html/", object : ListCallback<CloudFile> {
            override fun onSuccess(davResourceList: ArrayList<CloudFile>) {
                // This local list is separate from the companion field cloudHtmls with the same
                // name.
                val cloudHtmls: MutableList<String> = ArrayList()
                for (file in davResourceList) {
                    if (!TextUtils.isEmpty(file.displayName) && !TextUtils.isEmpty(file.displayName)) cloudHtmls.add(
                        file.displayName
                    )
                }
                // The final result is ignored, and the UI message is posted once the queue is
                // empty. activity must be a BaseActivity, or the cast throws ClassCastException.
                this@CloudBackupManager.uploadNextLocalHtml(cloudHtmls, object : ResultCallback {
                    override fun onResult(result: String, success: Boolean) {
                        (activity as BaseActivity).runOnUiThread(
                            ShowMessageRunnable(
                                activity,
                                2
                            )
                        )
                    }
                })
            }

            override fun onError(errorMsg: String) {
                (activity as BaseActivity).runOnUiThread(
                    ShowErrorRunnable(
                        activity,
                        2
                    )
                )
            }
        })
    }

    /**
     * Uploads app.json into /cloud/ through the member uploadFile. That method needs a file that
     * exists, so appJson must be a local file path.
     */
    override fun uploadAppJson(callback: ResultCallback, appJson: String) {
        uploadFile(
            2,
            VersionUpdateCallback(callback),
            "/cloud/",
            "app.json",
            appJson
        )
    }

    /**
     * The listing result, the requested names and the target BackupFile are passed to
     * HtmlBackupRunnable on the UI thread, which carries on with the restore.
     */
    override fun restoreHtmlFiles(
        activity: Activity,
        htmls: ArrayList<String>,
        backupFile: BackupFile,
        cloudRootPath: Int,
        callback: ResultCallback?
    ) {
        listCloudFiles("/html/", object : ListCallback<CloudFile> {
            override fun onSuccess(davResourceList: ArrayList<CloudFile>) {
                (activity as BaseActivity).runOnUiThread(
                    HtmlBackupRunnable(
                        davResourceList,
                        htmls,
                        this@CloudBackupManager,
                        activity,
                        backupFile,
                        cloudRootPath,
                        callback,
                        1
                    )
                )
            }

            // On a listing failure the caller's callback gets the server error text, so the caller
            // knows the batch did not start.
            override fun onError(errorMsg: String) {
                ToastUtils.showToast(errorMsg)
                callback?.onResult(errorMsg, false)
            }
        })
    }

    override fun uploadDatabase(pendingMsg: ResultCallback, localPath: String) {
        // The remote name comes from AppInfo.getName(). For example, a name of "notes" gives
        // "notes.db", and downloadDatabase reads back that same name.
        val fileName = AppInfo.getName() + ".db"
        uploadFile(
            2,
            DeleteFileCallback(pendingMsg, localPath),
            "/cloud/",
            fileName,
            localPath
        )
    }

    override fun downloadDatabase(context: BaseActivity, callback: ResultCallback) {
        downloadFile(
            context,
            "/cloud/",
            AppInfo.getName() + ".db",
            object : ResultCallback {
                override fun onResult(result: String, success: Boolean) {
                    // On success, result is a local file path, because it is passed straight to
                    // File(result) below.
                    if (success) {

                        // The shared database instance is closed before its file is overwritten,
                        // so no open handle keeps using the old file.
                        AppDataBase.DatabaseBuilder.getInstance().close()
                        val databaseName: String = AppDataBase.DatabaseBuilder.getInstance()
                            .openHelper.databaseName!!
                        val dbPath: String = context.getDatabasePath(databaseName).absolutePath
                        // The whole download is read into memory before the write, so the size of
                        // the database sets how much memory this needs.
                        val buff: ByteArray = FileInputStream(File(result)).readBytes()
                        var ret = true
                        // Overwrite the local database file with the downloaded copy
                        try {
                            // Passing false to FileOutputStream truncates the file instead of
                            // appending to it, so the local database ends up as an exact copy of
                            // the download.
                            val out: BufferedOutputStream =
                                BufferedOutputStream(FileOutputStream(File(dbPath), false))
                            out.write(buff)
                            out.flush()
                            out.close()
                        } catch (e: Exception) {
                            ret = false
                            e.printStackTrace()
                        }
                        // On a write failure callback gets a failure result.
                        callback.onResult("", ret)
                    } else {
                        // On a failed download the error text is passed on unchanged.
                        callback.onResult(result, false)
                    }
                }
            })
    }

    override fun cleanCloudFiles(context: BaseActivity, callback: ResultCallback) {
        // Runs DeleteFileTask (through the companion uploadFile) on app.json first. Only if that
        // succeeds does it run the same task on the .db file, so a failure on the first file stops
        // the chain.
        uploadFile(context, "/cloud/", "app.json",
            object : ResultCallback {
                override fun onResult(result: String, success: Boolean) {
                    if (success) {
                        uploadFile(
                            context,
                            "/cloud/",
                            AppInfo.getName() + ".db",
                            ClearMessageOnSuccessCallback(callback)
                        )
                    } else {
                        callback.onResult(result, false)
                    }
                }
            })
    }

    /**
     * Takes names from restoreLocalHtmls and copies each matching file out of backupFile into dir.
     * Example: with the queue ["a.html","b.html"] and only a.html present, a.html is copied,
     * b.html is skipped, and then the callback gets ("", true).
     */
    fun restoreLocalHtml(
        activity: Activity,
        dir: File,
        backupFile: BackupFile,
        callback: ResultCallback
    ) {
        if (restoreLocalHtmls.size > 0) {
            val html: String = restoreLocalHtmls.get(0)
            restoreLocalHtmls.removeAt(0)
            // findFile looks up a direct child by name. Names that are missing, or that match a
            // folder, are skipped rather than treated as errors.
            val found = backupFile.findFile(html)
            if (found != null && found.isFile) {
                val path = dir.absolutePath + File.separator + html
                val uri = found.uri
                val name = found.name!!
                DocumentCopier.copy(activity, uri, name, path, object : Callback2<Boolean> {
                    override fun onResult(value: Boolean) {
                        // The next step runs whatever the copy result is, so one failed copy does
                        // not stop the rest of the queue.
                        this@CloudBackupManager.restoreLocalHtml(activity, dir, backupFile, callback)
                    }
                })
            } else {
                restoreLocalHtml(activity, dir, backupFile, callback)
            }
        } else {
            callback.onResult("", true)
        }
    }

    override fun uploadFile(
        type: Int,
        callback: ResultCallback,
        path: String?,
        fileName: String,
        filePath: String
    ) {
        // A new client is built for each call. WebDavConfig, rather than the client, decides
        // whether the call goes ahead.
        val client = WebDavClient(BaseApplication.instance)
        val file = File(filePath)
        if (WebDavConfig.isConfigured()) {
            if (!file.exists()) {
                ToastUtils.showToast("backup file not exist")
            } else {
                // The upload runs on its own thread, so callback is called from that thread and
                // not from the caller's.
                Thread(UploadTask(client, path, fileName, file, callback)).start()
            }
        } else {
            callback.onResult("please set user account and password for webdav server！", false)
        }
    }

    override fun deleteCloudFile(callback: ResultCallback, fileName: String) {
        // This overload of uploadFile starts DeleteFileTask for the name under /cloud/files/.
        uploadFile(BaseApplication.instance, "/cloud/files/", fileName, callback)
    }

    override fun checkCloudFolder(callback: ResultCallback) {
        val client = WebDavClient(BaseApplication.instance)
        // Runs a sync on /cloud, and InitFoldersCallback reuses the same client to continue from
        // there.
        client.sync(InitFoldersCallback(client, callback), "/cloud")
    }

    override fun uploadCloudFile(
        fileName: String,
        directory: String,
        name: String,
        callback: ResultCallback
    ) {
        // Simple string joining, so directory must end with a separator. For example, "/data/" +
        // "a.txt" gives "/data/a.txt".
        val filePath = directory + name
        uploadFile(3, ResultForwarder(callback), "/cloud/files/", fileName, filePath)
    }

    override fun downloadAppJson(context: BaseActivity, callback: ResultCallback) {
        listCloudFiles("/cloud", object : ListCallback<CloudFile> {
            override fun onSuccess(davResourceList: ArrayList<CloudFile>) {
                // Only regular files count; directories are skipped
                val files = ArrayList<CloudFile>()
                for (file in davResourceList) {
                    if ("httpd/unix-directory" != file.contentType) {
                        files.add(file)
                    }
                }
                // An empty /cloud (or one with only folders) counts as success with an empty
                // result, so a first-time user is not shown an error.
                if (files.size == 0) {
                    callback.onResult("", true)
                } else {
                    // FileReadCallback receives the downloaded app.json and reports to the caller.
                    downloadFile(
                        BaseApplication.instance,
                        "/cloud/",
                        "app.json",
                        FileReadCallback(callback)
                    )
                }
            }

            override fun onError(errorMsg: String) {
                callback.onResult(errorMsg, false)
            }
        })
    }

    /**
     * Takes files from backupFiles one by one. A file is uploaded only if its normalized name is
     * not in names. The callback gets ("", true) once the queue is empty, even if some uploads
     * failed.
     */
    fun uploadNextLocalHtml(names: List<String>, callback: ResultCallback) {
        if (backupFiles.size > 0) {
            val html: File = backupFiles.get(0)
            backupFiles.removeAt(0)
            // The check uses the same normalizeForSearch form that is used as the remote name, so
            // the comparison matches how the file is stored on the server.
            if (!names.contains(MarkdownUtils.MarkdownParser.normalizeForSearch(html.name))) {
                val cloudName = MarkdownUtils.MarkdownParser.normalizeForSearch(html.name)
                val absolutePath = html.absolutePath
                uploadFile(1, object : ResultCallback {
                    override fun onResult(result: String, success: Boolean) {
                        // The next file is handled only after this upload reports back, so the
                        // uploads run one after another and never overlap.
                        this@CloudBackupManager.uploadNextLocalHtml(names, callback)
                    }
                }, "/html/", cloudName, absolutePath)
            } else {
                uploadNextLocalHtml(names, callback)
            }
        } else {
            callback.onResult("", true)
        }
    }

    companion object {
        /**
         * This is a shared queue of names that restoreLocalHtml uses up. Callers fill it before
         * they start.
         */
        @JvmField
        val restoreLocalHtmls = ArrayList<String>()

        /**
         * This is a shared queue of cloud names that restoreCloudHtml uses up from the front.
         */
        @JvmField
        val cloudHtmls = ArrayList<String>()

        /**
         * This is a shared queue of local files that backupLocalHtmls fills and
         * uploadNextLocalHtml uses up.
         */
        @JvmField
        val backupFiles = ArrayList<File>()

        @JvmStatic
        fun listCloudFiles(path: String?, callback: ListCallback<CloudFile>) {
            val client = WebDavClient(BaseApplication.instance)
            if (WebDavConfig.isConfigured()) {
                // When the configuration is missing, onError is called at once on the caller's
                // thread and no thread is started.
                Thread(WebDavListTask(client, path, callback)).start()
            } else {
                callback.onError("please set user account and password for webdav server！")
            }
        }

        @JvmStatic
        fun downloadFile(
            context: Context,
            path: String?,
            fileName: String,
            callback: ResultCallback
        ) {
            val client = WebDavClient(context)
            if (WebDavConfig.isConfigured()) {
                // The download runs on its own thread, so the callback comes back from there.
                Thread(DownloadTask(client, path, fileName, callback)).start()
            } else {
                callback.onResult("please set user account and password for webdav server！", false)
            }
        }

        @JvmStatic
        fun uploadFile(
            context: Context,
            path: String?,
            fileName: String,
            callback: ResultCallback
        ) {
            val client = WebDavClient(context)
            if (WebDavConfig.isConfigured()) {
                // Starts DeleteFileTask for path plus fileName on a background thread.
                Thread(DeleteFileTask(client, path, fileName, callback)).start()
            } else {
                callback.onResult("please set user account and password for webdav server！", false)
            }
        }

        @JvmStatic
        fun restoreCloudHtml(
            backupManager: CloudBackupManager,
            activity: Activity,
            callback: ResultCallback
        ) {
            // Handles one entry per call. ActivityUpdateCallback gets backupManager and activity
            // so that it can call this method again for the next entry.
            if (cloudHtmls.size > 0) {
                val html: String = cloudHtmls.get(0)
                cloudHtmls.removeAt(0)
                downloadFile(
                    activity, "/html/",
                    html.replace(BaseApplication.instance.getString(
                        R.string.cloud
                    ), ""),
                    ActivityUpdateCallback(backupManager, activity, callback)
                )
            } else {
                // An empty queue counts as success, so calling this method with nothing queued
                // just reports ("", true).
                callback.onResult("", true)
            }
        }

        @JvmStatic
        fun runHtmlTaskOnUi(
            stepInt: Int, activity: Activity, backupFile: BackupFile?, holder: ProgressTracker?,
            callback: ResultCallback?, backupManager: CloudBackupManager, base: String?,
            cloudHtmls: List<*>?, restoreList: List<*>?,
        ) {
            // The arguments are reordered for HtmlTaskRunnable's constructor, so the order here
            // must match the order of its parameters.
            activity.runOnUiThread(
                HtmlTaskRunnable(
                    activity,
                    stepInt,
                    cloudHtmls,
                    restoreList,
                    backupManager,
                    holder,
                    base,
                    callback,
                    backupFile, 2
                )
            )
        }
    }
}
