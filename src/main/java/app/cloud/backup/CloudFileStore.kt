package app.cloud.backup

import util.ToastUtils

import com.google.gson.Gson


import app.common.AppInfo
import app.common.MarkdownUtils.MarkdownParser

import GalbeFen.CloudService

import callback.Callback2
import callback.ListCallback
import callback.ResultCallback


import app.base.BaseActivity

import androidx.room.RoomDatabase as ProgressTracker

import hashing.AppSettings
import util.DocumentCopier

import application.BaseApplication

import com.zallalin.now.bean.SyncFileBean
import app.sync.ForwardingCallback

import android.app.Activity
import android.content.Context

import com.zallalin.now.R
import com.zallalin.now.bean.BaiduListFile
import com.zallalin.now.db.AppDataBase

import androidx.documentfile.provider.DocumentFile as BackupFile

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.security.MessageDigest

/**
 * Implements CloudService on top of CloudStorage.CloudApi. Uploads go through a precreate request
 * and a callback object that carries on the upload. Listings are paged through listFiles. The
 * companion's mutable lists act as work queues: the restore and backup methods pop the head and
 * call themselves again until the queue is empty, then report success.
 */
class CloudFileStore : CloudService
{

    // Measures the file, hashes it into a JSON block list of MD5 hex strings, and posts a
    // precreate request to the remote path /apps/<remote folder>/<fileName>. Files over 100 MiB
    // get one hash per 4 MiB read and go to UploadCreateCallback. Smaller files get a single hash
    // and go to CreateFileCallback.
    override fun uploadFile(type: Int, listener: ResultCallback, prefix: String, fileName: String, filePath: String)
    {
        var input: FileChannel? = null
        // The size is 0 when the path is missing, is not a regular file, or opening or sizing it
        // throws. The channel is closed in finally in every case.
        val fileSize: Long = try
        {
            val file = File(filePath)
            if (file.exists() && file.isFile)
            {
                input = FileInputStream(file).channel
                input.size()
            } else 0
        } catch (e: Exception)
        {
            e.printStackTrace()
            0
        } finally
        {
            input?.close()
        }

        // Integer division truncates whole MiB first. For example, 101 MiB gives 101 > 100 and
        // takes the chunked path, while 100.9 MiB gives 100 and takes the single-hash path.
        if (fileSize / 1024 / 1024 > 100)
        {
            //上传大文件
            val shareNumber = (fileSize / CloudStorage.CloudApi.chunkSize).toInt() + 1
            val gson = CloudStorage.CloudApi.getGson()
            val chunkMd5: MutableList<String> = ArrayList()
            val file = File(filePath)
            val messageDigest = MessageDigest.getInstance("MD5")
            // Each read fills at most this 4 MiB buffer, so each list entry is the MD5 of the
            // bytes of one read.
            val chunkBuffer = ByteArray(4 * 1024 * 1024) //4M
            var bis: FileInputStream
            var len = 0
            bis = FileInputStream(file)
            // `also` stores the byte count in len before the -1 end-of-stream test, so update()
            // only hashes the bytes actually read.
            while (bis.read(chunkBuffer).also { len = it } != -1)
            {
                messageDigest.update(chunkBuffer, 0, len)
                // digest() also resets the digest, so every chunk gets its own MD5
                val chunkDigest = messageDigest.digest()
                val subBigMD5Sb = StringBuilder()

                for (aChunkBuffer in chunkDigest)
                {
                    // Adding 256 forces exactly three hex digits, and substring(1) drops the
                    // leading 1 to leave a zero-padded byte. For example, 0x0a gives 266, then
                    // "10a", then "0a". Byte -1 gives 255 + 256 = 511, then "1ff", then "ff".
                    val item: Int = (aChunkBuffer.toInt() and 0xff) + 256
                    var subMD5 = Integer.toString(item, 16)
                    subMD5 = subMD5.substring(1)
                    subBigMD5Sb.append(subMD5)
                }
                chunkMd5.add(subBigMD5Sb.toString())
            }
            bis.close()
            // The same JSON string goes both into the precreate form and into the callback, so
            // later steps see the identical block list.
            val blockList = gson.toJson(chunkMd5)

            val callback = UploadCreateCallback(
                fileName, listener, filePath, fileSize,
                shareNumber, blockList
            )

            val uploadUrl = "file?method=precreate"
            // fileSize is sent as an Int. isdir, rtype and autoinit are sent as the fixed numbers
            // shown.
            val params = mapOf(
                "path" to ("/apps/" + CloudStorage.CloudApi.getRemoteFolderName() + "/" + fileName),
                "size" to (fileSize.toInt()),
                "block_list" to (blockList),
                "isdir" to (0),
                "rtype" to (3),
                "autoinit" to (1)
            )
            CloudStorage.CloudApi.postFormRequest(uploadUrl, params, callback)
        } else
        {
            // The whole file is streamed in 8 KiB reads into one digest, so the result is a single
            // MD5 for the full content.
            val file = File(filePath)
            val messageDigest = MessageDigest.getInstance("MD5")
            var chunkBuffer = ByteArray(8 * 1024)
            var bis: FileInputStream
            var len = 0
            bis = FileInputStream(file)
            while (bis.read(chunkBuffer).also { len = it } != -1) messageDigest.update(chunkBuffer, 0, len)
            bis.close()
            chunkBuffer = messageDigest.digest()
            val subBigMD5Sb = StringBuilder()

            for (aChunkBuffer in chunkBuffer)
            {
                val item: Int = (aChunkBuffer.toInt() and 0xff) + 256
                var subMD5 = Integer.toString(item, 16)
                subMD5 = subMD5.substring(1)
                subBigMD5Sb.append(subMD5)
            }
            val subBigMd5 = subBigMD5Sb.toString()

            // The list gets exactly one entry inside the params map, so block_list is a
            // one-element JSON array.
            val bigMd5 = mutableListOf<String>()

            //预上传API
            val uploadUrl = "file?method=precreate"
            val params = mapOf<String, Any>(
                "path" to ("/apps/" + CloudStorage.CloudApi.getRemoteFolderName() + "/" + fileName),
                "size" to (fileSize.toInt()),
                "block_list" to CloudStorage.CloudApi.getGson().toJson(bigMd5.apply { this.add(subBigMd5) }),
                "isdir" to 0,
                "rtype" to 3,
                "autoinit" to 1
            )
            val callback = CreateFileCallback(listener, fileName, filePath)
            CloudStorage.CloudApi.postFormRequest(uploadUrl, params, callback)
        }
    }

    companion object
    {
        // Looked up by name in deleteCloudFile and downloadCloudFile. A missing key makes
        // deleteCloudFile throw on `!!`, while downloadCloudFile just returns without calling its
        // callback.
        @JvmField
        val fileCache: HashMap<String, BaiduListFile> = HashMap()

        // Queue of local file names consumed head-first by restoreLocalHtml, one copy at a time.
        @JvmField
        val restoreLocalHtmls = mutableListOf<String>()

        // Queue of names consumed head-first by restoreCloudHtml. As companion state, it is shared
        // by every CloudFileStore instance.
        @JvmField
        val restoreCloudHtmls = mutableListOf<String>()

        // Filled by backupLocalHtmls and drained by uploadBackupHtmls.
        val backupCloudHtmls = mutableListOf<File>()

        // Pops the next name and strips the first occurrence of the R.string.cloud text. It then
        // starts a download for every listed file whose server name contains the remainder. When
        // something matches, this call does not recurse: continuing is left to
        // RestoreListCallback, which receives the same arguments. When nothing matches, it moves
        // straight to the next name. An empty queue reports ("", true).
        @JvmStatic
        fun restoreCloudHtml(
            cloudService: CloudFileStore,
            activity: Activity,
            fileList: List<BaiduListFile>,
            listener: ResultCallback
        )
        {
            if (restoreCloudHtmls.size > 0)
            {
                val restoreHtml = restoreCloudHtmls[0]
                restoreCloudHtmls.removeAt(0)
                val needFindHtml = restoreHtml.replaceFirst(BaseApplication.instance.getString(R.string.cloud), "")
                var matched = false
                for (item in fileList)
                {
                    // `contains` with ignoreCase false is a case-sensitive substring test, so
                    // several files can match and each starts its own download.
                    if (item.server_filename.contains(needFindHtml, false))
                    {
                        matched = true
                        downloadFile(activity, true, item, RestoreListCallback(cloudService, activity, fileList, listener))
                    }
                }
                if (!matched)
                {
                    restoreCloudHtml(cloudService, activity, fileList, listener)
                }
            } else
            {
                listener.onResult("", true)
            }
        }

        // Builds the local target as filesDir/html or filesDir/download plus the server file name.
        // It then requests the file's metadata with dlink=1 for its fs_id, and BaiduDetailCallback
        // drives the DownloadTask that writes to that path.
        fun downloadFile(context: Context, isHtmlDir: Boolean, fileItem: BaiduListFile, listener: ResultCallback)
        {
            val baseDir = File(if (isHtmlDir) context.filesDir.absolutePath + File.separator + "html" else context.filesDir.path + File.separator + "download")
            val filePath = (baseDir.path
                    + File.separator + fileItem.server_filename)
            // The canonical target must lie inside the base directory. For example, a server name
            // of "../x" resolves to filesDir/x and is answered with ("", false) before any
            // request.
            if (!File(filePath).canonicalPath.startsWith(baseDir.canonicalPath + File.separator))
            {
                listener.onResult("", false)
                return
            }

            val fileIds: MutableList<Long> = ArrayList()
            fileIds.add(fileItem.fs_id)
            val fsIds = Gson().toJson(fileIds)
            // The base URL comes from the setting baidupan_api_url, with the default shown. The
            // token comes from baidupan_token. fsids is a JSON array holding the single fs_id.
            val downLoadUri = (AppSettings.getString("baidupan_api_url", "https://pan.baidu.com") + "/rest/2.0/xpan/multimedia?method=filemetas&access_token=" + AppSettings.getInstance().getString("baidupan_token")) + "&dlink=1" + "&fsids=" + fsIds


            // The anonymous callback only forwards the result and success flag to the caller's
            // listener.
            val downloadTask = DownloadTask(object : ResultCallback
            {
                override fun onResult(result: String, isSuccess: Boolean)
                {
                    listener.onResult(result, isSuccess)
                }
            }, filePath)

            CloudStorage.CloudApi.downloadFile(BaiduDetailCallback(downloadTask), downLoadUri)
        }
    }

    // Copies queued names one at a time from the backup document tree into rootDir. The next name
    // is taken only when DocumentCopier reports back, whatever its Boolean result. Names not found
    // in the tree are skipped. An empty queue ends with ("", true).
    fun restoreLocalHtml(activity: Activity, rootDir: File, backupFile: BackupFile, listener: ResultCallback)
    {
        if (restoreLocalHtmls.size > 0)
        {
            val fileName = restoreLocalHtmls[0]
            restoreLocalHtmls.removeAt(0)
            val localFile = backupFile.findFile(fileName)
            if (localFile != null && localFile.exists())
            {
                // The target keeps the queued file name unchanged under rootDir.
                val toPath = rootDir.absolutePath + File.separator + fileName

                DocumentCopier.copy(activity, localFile.uri, localFile.name!!, toPath, object : Callback2<Boolean>
                {
                    override fun onResult(result: Boolean)
                    {
                        restoreLocalHtml(activity, rootDir, backupFile, listener)
                    }
                })
            } else
            {
                restoreLocalHtml(activity, rootDir, backupFile, listener)
            }
        } else
        {
            listener.onResult("", true)
        }
    }

    // Sends a one-element JSON array with the cached remote path of the named file. The name must
    // already be in fileCache.
    override fun deleteCloudFile(listener: ResultCallback, name: String)
    {
        val fileIds: MutableList<String> = ArrayList()
        fileIds.add(fileCache[name]!!.path)

        deleteFiles(listener, Gson().toJson(fileIds))
    }

    // When url is not a key of fileCache, nothing is requested and holder is never called.
    override fun downloadCloudFile(context: BaseActivity, url: String, holder: ResultCallback)
    {
        val fileItem = fileCache[url]
        if (fileItem != null)
        {
            downloadFile(context, false, fileItem, ResultForwarder(holder))
        }
    }

    // Pages through a remote directory 1000 entries at a time, accumulating into existList, which
    // is the same list handed to the final onSuccess. For example, 2300 files take requests at
    // start 0, 1000 and 2000, and the third page of 300 ends the loop. Exactly 1000 files cost one
    // extra request that returns 0 entries.
    fun listFiles(path: String, start: Int, existList: ArrayList<BaiduListFile>, callback: ListCallback<BaiduListFile>)
    {
        val listener = object : ListCallback<BaiduListFile>
        {
            override fun onSuccess(files: ArrayList<BaiduListFile>)
            {
                existList.addAll(files)
                // A page shorter than 1000 is taken as the last one. Any error from any page goes
                // straight to callback.onError, and pages already collected stay in existList.
                if (files.size < 1000)
                {
                    callback.onSuccess(existList)
                } else
                {

                    listFiles(path, start + 1000, existList, callback)
                }
            }

            override fun onError(msg: String)
            {
                callback.onError(msg)
            }
        }

        var metaRequestUri = AppSettings.getString("baidupan_api_url", "https://pan.baidu.com") + "/rest/2.0/xpan/file?"

        // path is appended directly after the remote folder name, so callers pass either "" or a
        // value starting with "/". Results are ordered by time, newest first, starting at the
        // given offset.
        metaRequestUri += "method=list&dir=/apps/" + CloudStorage.CloudApi.getRemoteFolderName() + path + "&access_token=" + AppSettings.getInstance().getString("baidupan_token") + "&order=time&desc=1&start=" + start
        CloudStorage.CloudApi.downloadFile(FileListCallback2(listener), metaRequestUri)
    }

    override fun restoreFromCloud(
        activity: Activity, progressCallback: ProgressTracker,
        progressMessage: String, backupFile: BackupFile, i: Int, htmlFiles: List<*>,
        callback: ResultCallback
    )
    {
        // Lists the remote root folder and hands every restore argument to BaiduFileListCallback,
        // which continues from the listing.
        listCloudDir("", BaiduFileListCallback(htmlFiles, this, activity, progressCallback, progressMessage, backupFile, i, callback))
    }

    override fun restoreHtmlFiles(activity: Activity, htmlNames: ArrayList<String>, backupFile: BackupFile, i: Int, listener: ResultCallback)
    {
        // CloudRestoreRunnable is posted to the UI thread with the /html listing. A listing error
        // is shown as a toast and reported as (msg, false).
        listCloudDir("/html", object : ListCallback<BaiduListFile>
        {
            override fun onSuccess(files: ArrayList<BaiduListFile>)
            {
                activity.runOnUiThread(CloudRestoreRunnable(files, htmlNames, this@CloudFileStore, activity, backupFile, i, listener))
            }

            override fun onError(msg: String)
            {
                ToastUtils.show(msg)
                listener.onResult(msg, false)
            }
        })
    }

    // fileList must be a JSON array string of remote paths. The request is synchronous on the
    // server side (async 0), and its result goes to the listener unchanged.
    fun deleteFiles(listener: ResultCallback, fileList: String)
    {
        val uploadUrl = "file?method=filemanager&opera=delete"
        val params = mapOf<String, Any>(
            "opera" to "delete",
            "async" to 0,
            "filelist" to (fileList),
        )
        CloudStorage.CloudApi.postFormRequest(uploadUrl, params, listener)
    }

    override fun uploadAppJson(listener: ResultCallback, filePath: String)
    {
        // The remote name is cloud/app.json, and UpdateVersionCallback wraps the listener for the
        // upload result.
        val appFileName = "app.json"
        val callback = UpdateVersionCallback(listener)
        uploadFile(2, callback, "", "cloud/${appFileName}", filePath)
    }

    override fun listCloudFiles(listener: ListCallback<SyncFileBean>)
    {
        // SyncListCallback adapts the /cloud/files listing into SyncFileBean results.
        listCloudDir("/cloud/files", SyncListCallback(listener))
    }

    override fun checkCloudFolder(listener: ResultCallback)
    {
        val pathResult = "cloud/files"
        // Creates cloud/files under the remote folder, and CloudFolderCallback reports the
        // outcome.
        CloudStorage.CloudApi.createFolder(CloudFolderCallback(listener), pathResult)
    }

    // Deletes every entry in /cloud whose name contains app.json or "<db name>.db". If none match,
    // an empty JSON array is still sent. On success the caller gets an empty string instead of the
    // server result.
    override fun cleanCloudFiles(context: BaseActivity, listener: ResultCallback)
    {
        listCloudDir("/cloud", object : ListCallback<BaiduListFile>
        {
            override fun onSuccess(files: ArrayList<BaiduListFile>)
            {
                val fileIds: MutableList<String> = mutableListOf()
                for (item in files)
                {
                    if (item.server_filename.contains("app.json", false) ||
                        item.server_filename.contains(AppInfo.Helper.dbName() + ".db", false)
                    )
                    {
                        fileIds.add(item.path)
                    }
                }
                val json = Gson().toJson(fileIds)
                val subListener = object : ResultCallback
                {
                    override fun onResult(result: String, isSuccess: Boolean)
                    {
                        var resultString = result
                        if (isSuccess) resultString = ""
                        listener.onResult(resultString, isSuccess)
                    }
                }
                deleteFiles(subListener, json)
            }

            override fun onError(msg: String)
            {
                listener.onResult(msg, false)
            }
        })
    }

    fun listCloudDir(path: String, callback: ListCallback<BaiduListFile>)
    {
        // Every listing starts at offset 0 with a fresh accumulator list.
        listFiles(path, 0, ArrayList(), callback)
    }

    // Replaces the upload queue, lists /html to learn which names already exist remotely, then
    // uploads the rest. onHtmlBackupFinished(true) runs once the upload chain reports back,
    // whatever its result. A listing error gives false. activity must be a BaseActivity for these
    // casts.
    override fun backupLocalHtmls(activity: Activity, fileList: ArrayList<File>)
    {
        backupCloudHtmls.clear()
        backupCloudHtmls.addAll(fileList)
        listCloudDir("/html", object : ListCallback<BaiduListFile>
        {
            override fun onSuccess(files: ArrayList<BaiduListFile>)
            {
                val htmlNames = mutableListOf<String>()
                for (item in files)
                {
                    htmlNames.add(item.server_filename)
                }

                uploadBackupHtmls(htmlNames, object : ResultCallback
                {
                    override fun onResult(result: String, isSuccess: Boolean)
                    {
                        (activity as BaseActivity).runOnUiThread(Runnable { activity.onHtmlBackupFinished(true) })
                    }
                })
            }

            override fun onError(msg: String)
            {
                (activity as BaseActivity).runOnUiThread(Runnable { activity.onHtmlBackupFinished(false) })
            }
        })
    }

    // Uploads queued files one at a time, comparing normalizeForSearch(name) with the remote
    // names. Files already present are skipped. Each upload continues the chain whatever its
    // result, and an empty queue ends with ("", true).
    fun uploadBackupHtmls(htmlNames: List<String>, listener: ResultCallback)
    {

        if (backupCloudHtmls.size > 0)
        {
            val localFile = backupCloudHtmls[0]
            backupCloudHtmls.removeAt(0)
            if (!htmlNames.contains(MarkdownParser.normalizeForSearch(localFile.name)))
            {
                // The remote name uses the normalized form, so the next backup's comparison finds
                // it in the listing.
                val remoteFileName = "/html/" + MarkdownParser.normalizeForSearch(localFile.name)
                val filePath = localFile.absolutePath
                uploadFile(1, object : ResultCallback
                {
                    override fun onResult(result: String, isSuccess: Boolean)
                    {
                        uploadBackupHtmls(htmlNames, listener)
                    }
                }, "", remoteFileName, filePath)
            } else
            {
                uploadBackupHtmls(htmlNames, listener)
            }
        } else
        {
            listener.onResult("", true)
        }
    }

    override fun uploadCloudFile(remoteFile: String, localFileDir: String, localName: String, callback: ResultCallback)
    {
        val fileName = "cloud/files/$remoteFile"
        // The directory and name are joined with no separator, so localFileDir must end with one.
        // For example, "/data/a/" with "n.txt" gives "/data/a/n.txt".
        val filePath = "$localFileDir$localName"
        // The upload goes to cloud/files/<remoteFile>, which is the folder that listCloudFiles
        // reads back.
        val uploadCallback = ForwardingCallback(callback)
        uploadFile(3, uploadCallback, "", fileName, filePath)
    }

    override fun uploadDatabase(callback: ResultCallback, databaseFilePath: String)
    {
        val appFileName = AppInfo.Helper.dbName() + ".db"
        // FileDeleteCallback receives the local database path along with the forwarding callback.
        val uploadCallback = FileDeleteCallback(ForwardingCallback(callback), databaseFilePath)
        uploadFile(2, uploadCallback, "", "cloud/${appFileName}", databaseFilePath)
    }

    // Downloads the first /cloud entry whose name contains app.json, and FileReadCallback receives
    // the download result.
    override fun downloadAppJson(activity: BaseActivity, listener: ResultCallback)
    {
        listCloudDir("/cloud", object : ListCallback<BaiduListFile>
        {
            override fun onSuccess(files: ArrayList<BaiduListFile>)
            {
                var appJsonId: BaiduListFile? = null
                for (fileItem in files)
                {
                    if (fileItem.server_filename.contains("app.json", false))
                    {
                        appJsonId = fileItem
                        break
                    }
                }

                // With no app.json listed, the listener gets success with an empty result.
                if (appJsonId == null)
                {
                    listener.onResult("", true)
                } else
                {
                    val callback = FileReadCallback(listener)
                    downloadFile(activity, false, appJsonId, callback)
                }
            }

            override fun onError(msg: String)
            {
                // Any error message containing the text "-9" is reported as success with an empty
                // result, the same as when no app.json is listed.
                val isSuccess = msg.contains("-9", false)

                if (isSuccess)
                {
                    listener.onResult("", true)
                } else
                {
                    listener.onResult(msg, false)
                }
            }
        })
    }

    // Starts a download for every /cloud entry whose name contains "<db name>.db". On each
    // successful download, the app's Room database file is overwritten with the downloaded bytes.
    // If no entry matches, the listener is not called.
    override fun downloadDatabase(context: BaseActivity, listener: ResultCallback)
    {
        listCloudDir("/cloud", object : ListCallback<BaiduListFile>
        {
            override fun onSuccess(files: ArrayList<BaiduListFile>)
            {
                for (fileItem in files)
                {
                    if (fileItem.server_filename.contains(AppInfo.Helper.dbName() + ".db", false))
                    {
                        val callback = object : ResultCallback
                        {
                            override fun onResult(result: String, isSuccess: Boolean)
                            {
                                var success = isSuccess
                                if (isSuccess)
                                {
                                    // The database instance is closed before its file is replaced,
                                    // and the path is then taken from its open helper's database
                                    // name.
                                    AppDataBase.getInstance().close()
                                    val dbName = AppDataBase.getInstance().openHelper.databaseName
                                    val targetPath = context.getDatabasePath(dbName).absolutePath
                                    // On success, result is used as the local path of the
                                    // downloaded copy. Its whole content is read into memory
                                    // before writing.
                                    val inputStream = FileInputStream(File(result))
                                    val data = inputStream.readBytes()
                                    try
                                    {
                                        //创建BufferedOutputStream对象
                                        val bufferedOutputStream = BufferedOutputStream(FileOutputStream(File(targetPath), false))
                                        bufferedOutputStream.write(data)
                                        bufferedOutputStream.flush()
                                        bufferedOutputStream.close()
                                        success = true
                                    } catch (e: Exception)
                                    {
                                        success = false
                                        e.printStackTrace()
                                    }
                                    // If the write fails, the listener gets a failure.
                                    if (success)
                                    {
                                        listener.onResult("", true)
                                    } else
                                    {
                                        listener.onResult("", false)
                                    }
                                } else
                                {
                                    listener.onResult(result, false)
                                }
                            }
                        }
                        downloadFile(context, false, fileItem, callback)
                    }
                }
            }

            override fun onError(msg: String)
            {
                listener.onResult(msg, false)
            }
        })
    }
}
