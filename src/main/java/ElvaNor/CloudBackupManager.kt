/*
 * Backs up and restores app data against a cloud drive's open API by listing, downloading,
 * uploading and deleting files in folders whose ids are kept in AppSettings. Most operations start
 * with listFilesByType, which maps a type number to a settings key and then pages through that
 * folder 100 entries at a time via listCloudFiles and PageListCallback until no next marker
 * remains. The collected list then goes to a nested callback class that picks the entries it
 * needs. Batch work on HTML files runs through the shared lists in the companion object: each step
 * removes the head of a list and recurses from the completion callback, so there is one transfer
 * in flight per list and the list must be filled before the chain starts. Uploads choose
 * single-request or part-based creation by file size.
 */
package ElvaNor

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import application.BaseApplication
import app.base.BaseActivity
import GalbeFen.CloudService
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.zallalin.now.R
import com.zallalin.now.bean.AliyunFile
import com.zallalin.now.bean.AliyunPartInfo
import com.zallalin.now.db.AppDataBase
import app.common.AppInfo
import app.common.MarkdownUtils.MarkdownParser
import callback.Callback2
import callback.ListCallback
import callback.ResultCallback
import androidx.room.RoomDatabase as ProgressTracker
import androidx.documentfile.provider.DocumentFile as BackupFile
import com.zallalin.now.bean.SyncFileBean
import app.tasks.HtmlListFailedTask as ListFailedTask
import app.tasks.HtmlUploadedTask as ErrorToastHandler
import app.tasks.HtmlSyncTask as RestoreUiTask
import hashing.AppSettings
import util.DocumentCopier
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap

/**
 * Keeps no instance fields; nested callbacks receive this instance so they can start further
 * listing, upload or delete calls once the current request finishes.
 */
class CloudBackupManager : CloudService {
    override fun downloadAppJson(context: BaseActivity, callback: ResultCallback) {
        // Lists the app folder (type 0), where CloudFolderCallback looks for the "cloud"
        // subfolder.
        listFilesByType(0, CloudFolderCallback(callback, context, this))
    }

    override fun downloadDatabase(context: BaseActivity, callback: ResultCallback) {
        // Lists the cloud folder (type 2) and restores the entry named after the app with a ".db"
        // suffix over the local database.
        listFilesByType(2, DbFindCallback(callback, context, this))
    }

    /**
     * Passes listing errors straight through with success false; on success each entry named
     * exactly app name + ".db" starts a download without a dialog.
     */
    class DbFindCallback(
        private val callback: ResultCallback,
        private val context: BaseActivity,
        private val service: CloudBackupManager
    ) : ListCallback<AliyunFile> {
        override fun onError(errorMsg: String) {
            callback.onResult(errorMsg, false)
        }

        override fun onSuccess(files: ArrayList<AliyunFile>) {
            for (aliyunFile in files) {
                if (TextUtils.equals(aliyunFile.name, AppInfo.getAppName() + ".db")) {
                    downloadFile(
                        context,
                        DbRestoreCallback(
                            context,
                            callback
                        ),
                        aliyunFile,
                        false
                    )
                }
            }
        }

        class DbRestoreCallback(private val context: BaseActivity, private val callback: ResultCallback) :
            ResultCallback {
            /**
             * On success the result string is the local path of the downloaded file, which is
             * copied over the live database file.
             */
            override fun onResult(result: String, success: Boolean) {
                if (success) {
                    // Closing the shared database instance first means no open connection uses the
                    // file while its bytes are replaced.
                    AppDataBase.getInstance().close()
                    // The target path comes from the helper's database name resolved through
                    // Context.getDatabasePath.
                    val dbName = AppDataBase.getInstance().openHelper.databaseName
                    val dbPath = context.getDatabasePath(dbName).absolutePath
                    val inputStream: InputStream = FileInputStream(File(result))
                    // The whole downloaded file is read into memory, so memory use grows with the
                    // database size.
                    val fileData = inputStream.readBytes()
                    var savedSuccess = false
                    try {
                        val file = File(dbPath)
                        // Append is false, so the existing database file is truncated and fully
                        // replaced by the downloaded bytes.
                        val outputStream: OutputStream = BufferedOutputStream(
                            FileOutputStream(file, false)
                        )
                        outputStream.write(fileData)
                        outputStream.flush()
                        outputStream.close()
                        savedSuccess = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onResult(e.message ?: e.toString(), false)
                    }
                    // A write failure prints the stack trace and reports the error to the caller.
                    if (savedSuccess) {
                        // Success is reported with an empty result string, matching the other
                        // success paths in this class.
                        callback.onResult("", true)
                    }
                } else {
                    callback.onResult(result, false)
                }
            }
        }
    }

    /**
     * Scans the app folder listing for the first entry named "cloud"; without one the restore ends
     * as a success with nothing done, otherwise that folder is listed next.
     */
    class CloudFolderCallback(private val callback: ResultCallback, private val context: BaseActivity, private val service: CloudBackupManager) :
        ListCallback<AliyunFile> {
        override fun onSuccess(files: ArrayList<AliyunFile>) {
            val folders = ArrayList<AliyunFile>()
            for (file in files) {
                if (TextUtils.equals(file.name, "cloud")) {
                    folders.add(file)
                    // The id must be stored before the type-2 listing below, because
                    // listFilesByType reads this settings key at call time to pick the folder.
                    AppSettings.getInstance().putString("aliyunpan_cloud_fileid", file.file_id)
                    break
                }
            }
            if (folders.size == 0) {
                callback.onResult("", true)
            } else {
                service.listFilesByType(2, FileListCallback(callback, context, service))
            }
        }

        override fun onError(errorMsg: String) {
            callback.onResult(errorMsg, false)
        }
    }

    /**
     * Replaces the contents of backupCloudHtmls with the given files, lists the html folder (type
     * 1) and uploads only the files whose normalized name is not already there.
     */
    override fun backupLocalHtmls(activity: Activity, htmls: ArrayList<File>) {
        backupCloudHtmls.clear()
        backupCloudHtmls.addAll(htmls)
        // Only names are kept from the listing, since uploadMissingHtmls decides by name alone.
        listFilesByType(1, object : ListCallback<AliyunFile> {
            override fun onSuccess(files: ArrayList<AliyunFile>) {
                val fileNames = ArrayList<String>()
                for (aliyunFile in files) {
                    fileNames.add(aliyunFile.name)
                }
                uploadMissingHtmls(
                    fileNames, ErrorToastCallback(
                        activity
                    )
                )
            }

            // A failed listing uploads nothing and posts ListFailedTask with argument 0 on the UI
            // thread.
            override fun onError(errorMsg: String) {
                (activity as BaseActivity).runOnUiThread(ListFailedTask(activity, 0))
            }
        })
    }

    /**
     * Drains restoreLocalHtmls one name at a time, copying each document found in backupDir to
     * targetDir under the same name. Example: a list of "a.html" and "b.html" where only "a.html"
     * exists copies a, skips b, then reports success with an empty string.
     */
    fun restoreLocalHtml(activity: Activity, targetDir: File, backupDir: BackupFile, callback: ResultCallback) {
        if (restoreLocalHtmls.size > 0) {
            val html = restoreLocalHtmls[0]
            restoreLocalHtmls.removeAt(0)
            val document = backupDir.findFile(html)
            if (document != null && document.exists()) {
                val targetPath = targetDir.absolutePath + File.separator + html
                val uri: Uri = document.uri
                val name = document.name!!
                // The copy callback ignores its Boolean result and always moves on, so one failed
                // copy does not stop the rest.
                DocumentCopier.copy(activity, uri, name, targetPath, object : Callback2<Boolean> {
                    override fun onResult(data: Boolean) {
                        restoreLocalHtml(activity, targetDir, backupDir, callback)
                    }
                })
            } else {
                restoreLocalHtml(activity, targetDir, backupDir, callback)
            }
        } else {
            callback.onResult("", true)
        }
    }

    /**
     * Walks backupCloudHtmls from the head and uploads each file to the html folder (type 1) under
     * its normalized name unless that name is in fileNames; every upload, successful or not,
     * continues with the next file, and an empty list reports success.
     */
    fun uploadMissingHtmls(fileNames: List<String>, callback: ResultCallback) {
        if (backupCloudHtmls.size > 0) {
            val fileToUpload = backupCloudHtmls[0]
            backupCloudHtmls.removeAt(0)
            // The comparison and the upload name both use normalizeForSearch, so a file counts as
            // present when its normalized name equals a listed cloud name.
            if (!fileNames.contains(
                    MarkdownParser.normalizeForSearch(
                        fileToUpload.name
                    )
                )
            ) {
                uploadFile(
                    1, object : ResultCallback {
                        override fun onResult(result: String, success: Boolean) {
                            uploadMissingHtmls(
                                fileNames,
                                callback
                            )
                        }
                    },
                    "/html/",
                    MarkdownParser.normalizeForSearch(fileToUpload.name),
                    fileToUpload.absolutePath
                )
            } else {
                uploadMissingHtmls(fileNames, callback)
            }
        } else {
            callback.onResult("", true)
        }
    }

    /**
     * Resolves the name through aliyunFileMap; a name absent from the map starts no download.
     */
    override fun downloadCloudFile(context: BaseActivity, fileName: String, callback: ResultCallback) {
        val file = aliyunFileMap[fileName]
        if (file != null) {
            downloadFile(
                context,
                ForwardCallback(callback),
                file,
                false
            )
        }
    }

    override fun deleteCloudFile(callback: ResultCallback, fileName: String) {
        val cloudFile = aliyunFileMap[fileName]
        // The name must be present in aliyunFileMap, otherwise the non-null assertion throws
        // NullPointerException.
        deleteFile(callback, cloudFile!!.file_id)
    }

    override fun restoreFromCloud(
        activity: Activity,
        progressTracker: ProgressTracker,
        findFolderId: String,
        backupFile: BackupFile,
        flags: Int,
        skippedFiles: List<*>,
        callback: ResultCallback
    ) {
        // Lists the app folder (type 0) and hands every restore argument to
        // CloudDbRestoreCallback.
        listFilesByType(0, CloudDbRestoreCallback(skippedFiles, this, activity, progressTracker,
            findFolderId, backupFile, flags, callback))
    }

    override fun restoreHtmlFiles(activity: Activity, filesList: ArrayList<String>, backupFile: BackupFile, flags: Int,
                                   callback: ResultCallback) {
        // Lists the html folder (type 1); FilesLoadCallback then runs HtmlBackupScanTask with the
        // listing on the UI thread.
        listFilesByType(1, FilesLoadCallback(activity, filesList, this, backupFile, flags, callback))
    }

    override fun uploadDatabase(callback: ResultCallback, appDbPath: String) {
        val cloudFileId = AppSettings.getInstance().getString("aliyunpan_cloud_fileid")
        val appName = AppInfo.getAppName() + ".db"
        // Uploads the local database into the cloud folder (type 2) under app name + ".db",
        // reusing the folder id stored by CloudFolderCallback.
        uploadFile(2, DeleteFileCallback(callback, appDbPath), cloudFileId, appName, appDbPath)
    }

    override fun listCloudFiles(callback: ListCallback<SyncFileBean>) {
        // Type 3 falls through to the default key, so this lists the files folder.
        listFilesByType(3, AliyunSyncCallback(callback))
    }

    override fun cleanCloudFiles(context: BaseActivity, callback: ResultCallback) {
        // Lists the cloud folder and collects ids of entries named "app.json" or app name + ".db";
        // their order follows the listing order.
        listFilesByType(2, object : ListCallback<AliyunFile> {
            override fun onSuccess(files: ArrayList<AliyunFile>) {
                val deleteIds = ArrayList<String>()
                for (aliyunFile in files) {
                    if (TextUtils.equals(aliyunFile.name, "app.json")) {
                        deleteIds.add(aliyunFile.file_id)
                    }
                    if (TextUtils.equals(aliyunFile.name, AppInfo.getAppName() + ".db")) {
                        deleteIds.add(aliyunFile.file_id)
                    }
                }
                // Deletion runs in up to two steps, app.json and the db entry from this list; with
                // no match there is nothing to delete and success is reported.
                if (deleteIds.isEmpty()) {
                    callback.onResult("", true)
                    return
                }
                // Only the first id is deleted here; CloudDeleteCallback deletes the second one,
                // if any, after the first succeeds.
                deleteFile(CloudDeleteCallback(this@CloudBackupManager, deleteIds, callback), deleteIds[0])
            }

            override fun onError(errorMsg: String) {
                callback.onResult(errorMsg, false)
            }
        })
    }

    override fun uploadCloudFile(fileId: String, folderPath: String, fileName: String, callback: ResultCallback) {
        val halongId = AppSettings.getInstance().getString("aliyunpan_files_fileid")
        // Plain concatenation, so folderPath must already end with a path separator.
        val filePath = folderPath + fileName
        // Type 3 uploads into the files folder, and the fileId argument becomes the name the file
        // is created under.
        uploadFile(3, DelegatingResultCallback(callback), halongId, fileId, filePath)
    }

    /**
     * Handles at most two ids. Example: ids for app.json and the database file give two deletes in
     * a row, and the final outcome goes through FilteredResultCallback; a failed first delete
     * stops there and reports the failure directly.
     */
    class CloudDeleteCallback(private val service: CloudBackupManager, private val deleteList: ArrayList<String>,
                              private val callback: ResultCallback) : ResultCallback {
        override fun onResult(result: String, success: Boolean) {
            if (success) {
                if (deleteList.size > 1) {
                    service.deleteFile(FilteredResultCallback(callback), deleteList[1])
                } else {
                    FilteredResultCallback(callback).onResult(result, true)
                }
            } else {
                callback.onResult(result, false)
            }
        }
    }

    fun deleteFile(callback: ResultCallback, fileId: String) {
        // Posts drive_id and file_id to the delete endpoint under the API base URL from settings,
        // which falls back to a default when unset.
        val driveId = AppSettings.getInstance().getString("aliyunpan_driveid")
        AliyunUploadUtils.AliyunFileApi.post(
            callback, AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/adrive/v1.0/openFile/delete",
            mapOf("drive_id" to driveId, "file_id" to fileId), true
        )
    }

    override fun checkCloudFolder(callback: ResultCallback) {
        val parentId = AppSettings.getInstance().getString("aliyunpan_app_fileid")
        // Creates a folder named "cloud" inside the app folder; CreateFolderCallback receives the
        // response.
        AliyunUploadUtils.AliyunFileApi.createFile("cloud", "folder", parentId, null, CreateFolderCallback(
            callback
        ))
    }

    override fun uploadAppJson(callback: ResultCallback, filePath: String) {
        val cloudFileId = AppSettings.getInstance().getString("aliyunpan_cloud_fileid")
        // Uploads app.json into the cloud folder (type 2), next to the database backup.
        uploadFile(2, UpdateVersionCallback(callback), cloudFileId, "app.json", filePath)
    }

    /**
     * Uses the same type-to-settings-key mapping as listFilesByType; the fileId parameter is not
     * read here, and the target folder comes only from type.
     */
    override fun uploadFile(type: Int, callback: ResultCallback, fileId: String?, fileName: String, filePath: String) {
        var cloudFileId = "aliyunpan_files_fileid"
        when (type) {
            0 -> cloudFileId = "aliyunpan_app_fileid"
            1 -> cloudFileId = "aliyunpan_html_fileid"
            2 -> cloudFileId = "aliyunpan_cloud_fileid"
        }
        var cloudId = AppSettings.getInstance().getString(cloudFileId)
        var size: Long = 0
        var channel: FileChannel? = null
        // Size is taken from a FileChannel; a missing path or a directory leaves size at 0, which
        // selects the single-request upload below.
        try {
            val file = File(filePath)
            if (file.exists() && file.isFile) {
                channel = FileInputStream(file).channel
                size = channel.size()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            channel?.close()
        }
        // Files over 100 MB are uploaded in 10 MB parts
        if (size / 1024 / 1024 > 100) {
            val path = BaseApplication.instance.filesDir.path + "/bigfile"
            val file = File(filePath)
            val raf = RandomAccessFile(file, "r")
            // Example: 250 MB gives 250 MB / 10 MB = 25, plus 1, so 26 parts; 101 MB gives 10 + 1
            // = 11 parts.
            val partNumber = (size / (10 * 1024 * 1024)).toInt() + 1
            val partInfoList = ArrayList<AliyunPartInfo>()
            // Part numbers are 1-based, so the list runs from 1 to partNumber.
            for (i in 0 until partNumber) {
                val partInfo = AliyunPartInfo()
                partInfo.part_number = i + 1
                partInfoList.add(partInfo)
            }
            // The open RandomAccessFile, total size, part count and a "bigfile" path under
            // filesDir are passed to ChunkUploadCallback along with the declared part list.
            AliyunUploadUtils.AliyunFileApi.createFile(
                fileName,
                "file",
                cloudId,
                partInfoList,
                ChunkUploadCallback(
                    raf,
                    size,
                    path,
                    partNumber,
                    callback
                )
            )
        } else {
            // Small files are created with no part list, and CreateFileCallback2 receives the
            // local path.
            AliyunUploadUtils.AliyunFileApi.createFile(fileName, "file", cloudId, null, CreateFileCallback2(
                callback, filePath
            ))
        }
    }

    /**
     * Requests one page of up to 100 entries, newest first, starting at nextMarker; every page of
     * one listing appends to the same fileList.
     */
    fun listCloudFiles(
        parentFileId: String,
        fileList: ArrayList<AliyunFile>,
        nextMarker: String?,
        callback: ListCallback<AliyunFile>
    ) {
        val pageCallback = PageListCallback(
            fileList,
            this,
            parentFileId,
            callback
        )
        val driveId = AppSettings.getInstance().getString("aliyunpan_driveid")
        AliyunUploadUtils.AliyunFileApi.post(
            pageCallback, AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/adrive/v1.0/openFile/list",
            mapOf(
                "drive_id" to driveId,
                "parent_file_id" to parentFileId,
                "marker" to nextMarker,
                "limit" to 100,
                "order_by" to "created_at",
                "order_direction" to "DESC",
                "category" to "video,doc,audio,zip,others,image",
                "type" to "all"
            ), true
        )
    }

    /**
     * Parses the "items" array with Gson into AliyunFile objects, appends them and follows a
     * non-empty next_marker. Example: 230 files give pages of 100, 100 and 30, and onSuccess
     * receives all 230 once the last page has an empty marker.
     */
    class PageListCallback(
        private val files: ArrayList<AliyunFile>,
        private val service: CloudBackupManager,
        private val parentId: String,
        private val callback: ListCallback<AliyunFile>
    ) : ResultCallback {
        override fun onResult(result: String, success: Boolean) {
            if (success) {
                val responseObj = JsonParser.parseString(result).asJsonObject
                if (responseObj.has("items")) {
                    val array = responseObj["items"].asJsonArray
                    val list = Gson().fromJson<List<AliyunFile>>(array, object : TypeToken<List<AliyunFile>>() {}.type)
                    files.addAll(list)
                    if (responseObj.has("next_marker")) {
                        val nextMarker = responseObj["next_marker"].asString
                        if (!TextUtils.isEmpty(nextMarker)) {
                            service.listCloudFiles(parentId, files, nextMarker, callback)
                        } else {
                            callback.onSuccess(files)
                        }
                    } else {
                        callback.onSuccess(files)
                    }
                }
            } else {
                // Failures reach the list callback as an error prefixed with "getFiles fail" and
                // the raw result.
                callback.onError("getFiles fail $result")
            }
        }
    }

    class FilesLoadCallback(private val activity: Activity, private val list: ArrayList<String>, private val service: CloudBackupManager,
                            private val backupFile: BackupFile, private val i: Int, private val callback: ResultCallback) :
        ListCallback<AliyunFile> {
        override fun onSuccess(files: ArrayList<AliyunFile>) {
            // The listing is handed to HtmlBackupScanTask on the UI thread together with the
            // requested names, backup location and flags.
            activity.runOnUiThread(
                HtmlBackupScanTask(
                    files,
                    list, service,
                    activity,
                    backupFile,
                    i,
                    callback
                )
            )
        }

        override fun onError(errorMsg: String) {
            // Errors are printed to standard output and also reported to the caller with success
            // false.
            println(errorMsg)
            callback.onResult(errorMsg, false)
        }
    }

    class ErrorToastCallback(private val activity: Activity) : ResultCallback {
        /**
         * Ignores both result and success and always posts ErrorToastHandler with argument 0 on
         * the UI thread.
         */
        override fun onResult(result: String, success: Boolean) {
            (activity as BaseActivity).runOnUiThread(
                ErrorToastHandler(
                    activity,
                    0
                )
            )
        }
    }

    // Type 0: app folder, 1: html folder, 2: cloud folder, otherwise: files folder
    fun listFilesByType(type: Int, callback: ListCallback<AliyunFile>) {
        var cloudFileId = "aliyunpan_files_fileid"
        when (type) {
            0 -> cloudFileId = "aliyunpan_app_fileid"
            1 -> cloudFileId = "aliyunpan_html_fileid"
            2 -> cloudFileId = "aliyunpan_cloud_fileid"
        }
        val fileId = AppSettings.getInstance().getString(cloudFileId)
        val files = ArrayList<AliyunFile>()
        // A fresh list and an empty marker start each listing from its first page, so repeated
        // calls do not mix results.
        listCloudFiles(fileId, files, "", callback)
    }

    /**
     * Shared across all instances: the name map and the three work lists that the recursive
     * upload, copy and download chains consume from the head.
     */
    companion object {
        @JvmField
        val aliyunFileMap = HashMap<String, AliyunFile>()
        @JvmField
        val backupCloudHtmls = ArrayList<File>()
        @JvmField
        val restoreLocalHtmls = ArrayList<String>()
        @JvmField
        val restoreCloudHtmls = ArrayList<String>()

        @JvmStatic
        fun restoreCloudHtml(service: CloudBackupManager, activity: Activity, files: MutableList<AliyunFile>, callback: ResultCallback) {
            if (restoreCloudHtmls.size > 0) {
                var html = restoreCloudHtmls[0]
                restoreCloudHtmls.removeAt(0)
                // Every occurrence of the localized cloud string is removed from the queued name
                // before matching against cloud file names.
                html = html.replace(
                    BaseApplication.instance.getString(R.string.cloud), ""
                )
                // Every cloud file whose name contains the stripped name is downloaded, so one
                // queued entry can start several downloads; with no match the next entry follows.
                var matched = false
                for (aliyunFile in files) {
                    val fileName = aliyunFile.name
                    // ignoreCase is false, so the substring match is case-sensitive.
                    if (fileName.contains(html, false)) {
                        matched = true
                        // Restore downloads show a dialog, unlike the database download, and
                        // RestoreFileListCallback receives the same file list and final callback.
                        downloadFile(activity,
                            RestoreFileListCallback(service, activity, files, callback), aliyunFile, true)
                    }
                }
                if (!matched) {
                    restoreCloudHtml(service, activity, files, callback)
                }
            } else {
                callback.onResult("", true)
            }
        }

        @JvmStatic
        fun runListOnUi(
            index: Int,
            activity: Activity,
            backupFile: BackupFile,
            progressTracker: ProgressTracker,
            callback: ResultCallback,
            service: CloudBackupManager,
            folderId: String,
            cloudFiles: List<*>,
            skippedFiles: List<*>
        ) {
            // Posts RestoreUiTask on the UI thread with the index, both file lists, the progress
            // tracker, the folder id and a final argument of 0.
            activity.runOnUiThread(
                RestoreUiTask(activity, index, cloudFiles, skippedFiles, service, progressTracker, folderId, callback, backupFile, 0)
            )
        }

        @JvmStatic
        fun downloadFile(context: Context, callback: ResultCallback, file: AliyunFile, showDialog: Boolean) {
            val fileId = file.file_id
            val listener = DownloadUrlResultListener(
                context,
                callback,
                file,
                showDialog
            )
            val driveId = AppSettings.getInstance().getString("aliyunpan_driveid")
            AliyunUploadUtils.AliyunFileApi.post(
                listener, AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/adrive/v1.0/openFile/getDownloadUrl",
                mapOf("drive_id" to driveId, "file_id" to fileId), true
            )
        }
    }
}
