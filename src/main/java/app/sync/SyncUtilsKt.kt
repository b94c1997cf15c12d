/*
 * Prepares and runs a sync of notes, images and documents between app-private storage and a cloud
 * provider reached through CloudServiceHolder. prepareSync builds a local manifest: a digest of
 * the latest note, the stored version, and a flat name for each file under imgs and documents. It
 * also queues those files for upload. compareSyncBeans compares the cloud and local manifests and
 * passes a step code to SyncStepDispatcher. The top-level lists are shared work queues: each queue
 * function takes the head item, starts one async provider call and recurses from its callback
 * until the queue is empty, then reports success, so prepareSync must run before uploading.
 */
@file:JvmName("SyncUtilsKt")
package app.sync

import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import app.base.BaseActivity
import callback.ResultCallback
import GalbeFen.CloudServiceHolder
import app.util.decodeString
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zallalin.now.R
import com.zallalin.now.bean.AliyunCreateFile
import com.zallalin.now.bean.SyncBean
import com.zallalin.now.bean.SyncFileBean
import com.zallalin.now.db.AppDataBase
import hashing.AppSettings
import hashing.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat

@JvmField val sharedJsonHelper = Gson()

@JvmField val configStore: AppSettings = AppSettings.instance

/**
 * Gson needs these reflected Type objects to parse JSON into the generic-free bean classes.
 */
@JvmField val syncBeanType: Type = object : TypeToken<SyncBean>() {}.type

@JvmField val aliyunCreateFileType: Type = object : TypeToken<AliyunCreateFile>() {}.type

/**
 * Manifest filled by prepareSync and serialised to app.json by uploadAppJson, which overwrites its
 * version with the upload time.
 */
@JvmField val localJson = JsonObject()

@JvmField val localUploadFiles = ArrayList<String>()

/**
 * Drained head-first by deleteNextCloudFile, one provider call per entry.
 */
@JvmField val cloudDeleteFiles = ArrayList<SyncFileBean>()

/**
 * Drained head-first by downloadNextCloudFile, one provider call per entry.
 */
@JvmField val cloudDownloadFiles = ArrayList<SyncFileBean>()

/**
 * Assigned by prepareSync; reading it earlier throws UninitializedPropertyAccessException.
 */
lateinit var resultListener: ResultCallback

fun prepareSync(activity: BaseActivity) {
    resultListener= object : ResultCallback {

        override fun onResult(message: String, success: Boolean) {
            notifyResult(activity,success, message)
        }
    }

    val noteDataList = AppDataBase.AppDatabaseHolder.instance.noteQuery.getLatestNote(false)
    var noteDataFeature = ""
    if(noteDataList.isNotEmpty() ) {
        val aPublicType = noteDataList[0]
        val aTypeString = aPublicType.toString()
        if (!TextUtils.isEmpty(aTypeString)) {
            try {
                // The algorithm name comes from decodeString; if it is unavailable, the catch
                // leaves dataFeature empty, as it also is when there is no note.
                val digest = MessageDigest.getInstance(decodeString("TUQ1"))
                val digestBytes = digest.digest(aTypeString.toByteArray())
                for (i in digestBytes.indices) {
                    // Masking with 0xff turns each signed byte into two lowercase hex digits: a
                    // byte of -1 gives "ff" and a byte of 5 gives "5", which is padded to "05".
                    val tempStr = Integer.toHexString(0xff and digestBytes[i].toInt())
                    noteDataFeature += if (tempStr.length == 1) "0$tempStr" else tempStr
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }
    }
    localJson.addProperty("dataFeature", noteDataFeature)
    localJson.addProperty("version", configStore.getString("aliyunpan_cloud_date"))
    val fileArray = JsonArray()
    val dirFile = File(getSyncRootPath(activity,"imgs"))
    if (dirFile.exists()) {
        val imgDirFiles: Array<File> = dirFile.listFiles()
        for (imgDirFile in imgDirFiles) {
            val imageFiles: Array<File> = imgDirFile.listFiles()
            for (imageFile in imageFiles) {
                val fileObject = JsonObject()
                fileObject.addProperty("name",
                    "img_" + imgDirFile.name + "_" + imageFile.name)
                fileArray.add(fileObject)
                localUploadFiles.add("imgs/" + imgDirFile.name + "/" + imageFile.name)
            }
        }
    }
    val dirFile2 = File(getSyncRootPath(activity,"documents"))
    if (dirFile2.exists()) {
        val imgDirFiles: Array<File> = dirFile2.listFiles()
        for (imgDirFile in imgDirFiles) {
            val imageFiles: Array<File> = imgDirFile.listFiles()
            for (imageFile in imageFiles) {
                val fileObject = JsonObject()
                fileObject.addProperty("name",
                    "doc_" + imgDirFile.name + "_" + imageFile.name)
                fileArray.add(fileObject)
                localUploadFiles.add("documents/" + imgDirFile.name + "/" + imageFile.name)
            }
        }
    }
    localJson.add("files", fileArray)
}

fun startSyncing(activity: BaseActivity) {
    // Keeps the screen on while the multi-step transfer runs.
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    activity.showLoading(activity.getString(R.string.syncing), false)
    CloudServiceHolder.download(activity,CloudSyncCallback(activity))
}

/**
 * Compares each local name with the part of the cloud name after its last slash: app/img_12_a.png
 * matches img_12_a.png. A name without a slash gives index -1+1=0, so the whole name is compared.
 */
fun containsLocalFile(loaclList: ArrayList<SyncFileBean>, cloudSyncBean: SyncFileBean): Boolean {
    for (localFile in loaclList) {
        if (localFile.name == cloudSyncBean.name.substring(
                cloudSyncBean.name.lastIndexOf("/") + 1,
                cloudSyncBean.name.length
            )
        ) {
            return true
        }
    }
    return false
}
/**
 * The same basename match as containsLocalFile, with the roles reversed: the local name is checked
 * against each cloud name stripped of its path.
 */
fun containsCloudFile(cloudFileList: ArrayList<SyncFileBean>, localFile: SyncFileBean): Boolean {
    for (cloudFile in cloudFileList) {
        if (localFile.name == cloudFile.name.substring(
                cloudFile.name.lastIndexOf("/") + 1,
                cloudFile.name.length
            )
        ) {
            return true
        }
    }
    return false
}

// Step codes passed on to SyncStepDispatcher
fun compareSyncBeans(activity: BaseActivity, netFileBean: SyncBean, localFileBean: SyncBean, testFlag: Boolean) {
    // Gives the dispatcher one step code. If the versions differ, the result is 2 when both lists
    // have the same size and every cloud entry is equal to a local entry, and 1 otherwise. If the
    // versions match, the result is 4 unless the sizes match and every cloud basename exists
    // locally. In that case it is 3 when dataFeature matches and 5 when it differs.
    val stepDispatcher = SyncStepDispatcher(activity, netFileBean, localFileBean, testFlag)

    if (!TextUtils.equals(netFileBean.version,localFileBean.version)) {
        if(netFileBean.files.size == localFileBean.files.size) {
            for (cloudFile in netFileBean.files) {
                // Here a match needs whole-bean equality, unlike the basename match that
                // containsLocalFile uses in the equal-version branch.
                if(localFileBean.files.contains(cloudFile)) {
                    continue
                }
                stepDispatcher.onStep(1)
                return
            }
            stepDispatcher.onStep(2)
            return
        }
        stepDispatcher.onStep(1)
        return
    }
    if (netFileBean.files.size == localFileBean.files.size) {
        for (cloudFileInfo in netFileBean.files) {
            if (containsLocalFile(localFileBean.files,cloudFileInfo)) {
                continue
            }
            stepDispatcher.onStep(4)
            return
        }
        stepDispatcher.onStep(if (TextUtils.equals(netFileBean.dataFeature, localFileBean.dataFeature)) 3 else 5)
        return
    }
    stepDispatcher.onStep(4)
}

fun startSync(activity: BaseActivity, fileBean: SyncBean, localFileBean: SyncBean, testFlag: Boolean) {
    val diffCallback = FileDiffCallback(
        activity,
        fileBean,
        localFileBean,
        testFlag
    )
    // Nothing happens when there is no provider, because the safe call skips listing and no
    // callback fires.
    CloudServiceHolder.getProvider()?.listCloudFiles(diffCallback)
}

fun downloadNextCloudFile(activity: BaseActivity, listener: ResultCallback) {
    if (cloudDownloadFiles.size > 0 ) {

        val rootPath = getSyncRootPath(activity,null)
        var cloudFile = cloudDownloadFiles[0]
        // The head is removed before the async call, so each callback continues with the next
        // entry whether or not the download succeeded.
        cloudDownloadFiles.removeAt(0)

        val localFileName = cloudFile.name.substring(
            cloudFile.name.lastIndexOf("/") + 1,
            cloudFile.name.length
        )
        // For a name like img_12_a.png, the split gives imgs, 12 and a.png, so the target path is
        // <filesDir>/imgs/12/a.png.
        val localSplitName = splitLocalName(localFileName)
        CloudServiceHolder.getProvider()?.downloadCloudFile(activity,cloudFile.name,object : ResultCallback {

            override fun onResult(message: String, success: Boolean) {
                val targetPath = rootPath + localSplitName[0] + File.separator + localSplitName[1] + File.separator +
                        localSplitName[2]
                // The downloaded file at the path given in message is moved only if the resolved
                // target sits exactly one folder deep under imgs or documents.
                if (success && isInsideDir(rootPath + localSplitName[0], targetPath)) {
                    FileUtils.FileOps.moveFile(
                        message,
                        targetPath
                    )
                }
                downloadNextCloudFile(activity,listener)
            }
        })
    } else {
        listener.onResult("",true)
    }
}

/**
 * Canonical paths resolve ".." and links, then the target's grandparent must equal the base.
 * base/12/a.png passes, while base/a.png and base/12/x/a.png fail.
 */
private fun isInsideDir(baseDir: String, targetPath: String): Boolean {
    val base = File(baseDir).canonicalFile
    val target = File(targetPath).canonicalFile
    return target.parentFile != null && target.parentFile!!.parentFile == base
}

fun deleteNextCloudFile(activity: Context, listener: ResultCallback) {
    if (cloudDeleteFiles.size > 0 ) {

        val cloudFile = cloudDeleteFiles[0]
        cloudDeleteFiles.removeAt(0)

        CloudServiceHolder.getProvider()?.deleteCloudFile(object : ResultCallback {

            override fun onResult(message: String, success: Boolean) {
                // The queue advances regardless of success, so failed deletions are neither
                // retried nor reported.
                deleteNextCloudFile(activity,listener)
            }
        },cloudFile.name)
    } else {
        listener.onResult("",true)
    }
}

fun startCloudTask(activity: BaseActivity, finishSyncFlag: Boolean, fileBean: SyncBean, listener: ResultCallback) {
    // A true flag pulls the cloud database through CloudDownloadCallback. A false flag asks the
    // provider to clean cloud files and chains into the given listener.
    if (finishSyncFlag) {
        CloudServiceHolder.getProvider()?.downloadDatabase(activity,CloudDownloadCallback(activity,fileBean))
    } else {
        CloudServiceHolder.getProvider()?.cleanCloudFiles(activity,ChainedSyncCallback(activity,listener))
    }
}

fun uploadAppJson(activity: BaseActivity, listener: ResultCallback) {
    val appJsonCallback = object : ResultCallback {

        override fun onResult(message: String, success: Boolean) {
            if (success) {
                val dbUploadCallback = ForwardingCallback(listener)
                val databaseName = AppDataBase.AppDatabaseHolder.instance.openHelper.databaseName
                val context: Context = activity
                val absolutePath = context.getDatabasePath(databaseName).absolutePath
                // The database file is read fully into memory and copied to
                // tempbackup/tempbackup.db; that copy, not the live file, is uploaded.
                val dbBytes = File(absolutePath).readBytes()
                val tempDir = File(context.filesDir.toString() + "/tempbackup")
                if (!tempDir.exists()) {
                    tempDir.mkdirs()
                }
                val tempDbPath = tempDir.absolutePath + "/tempbackup.db"
                val tempDbFile = File(tempDbPath)
                val copied = if (!tempDbFile.isDirectory) {
                    try {
                        val stream = FileOutputStream(tempDbFile)
                        stream.write(dbBytes)
                        stream.close()
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                if (copied) {
                    CloudServiceHolder.getProvider()?.uploadDatabase(dbUploadCallback, tempDbPath)
                } else {
                    dbUploadCallback.onResult("update app db fail", false)
                }
            } else {
                listener.onResult(message, false)
            }
        }
    }
    val time = System.currentTimeMillis()
    // Stamps the manifest with a 14-digit local timestamp, which becomes the version that later
    // comparisons check.
    val version = SimpleDateFormat("yyyyMMddHHmmss").format(time)
    localJson.addProperty("version", version)
    val filePath = getSyncRootPath(activity, "download") + "app.json"
    if (FileUtils.FileOps.createFile(File(filePath))) {
        val bytes = localJson.toString().toByteArray(Charsets.UTF_8)
        if (FileUtils.FileOps.writeFile(File(filePath), bytes)) {
            // The database upload starts only after this upload reports success through
            // VersionCheckCallback.
            CloudServiceHolder.getProvider()?.uploadAppJson(VersionCheckCallback(appJsonCallback), filePath)
            return
        }
    }
    // Reached when creating or writing app.json fails; the listener then receives failure with
    // that message.
    appJsonCallback.onResult("update app version fail", false)
}

fun uploadLocalFiles(activity: BaseActivity, cloudFileList:List<String>, listener: ResultCallback) {

    if (localUploadFiles.size > 0) {
        val rootPath = getSyncRootPath(activity,null)

        val localFileName = localUploadFiles[0]
        localUploadFiles.removeAt(0)
        // Reverses the local path into the flat cloud name, so documents/7/b.pdf becomes
        // doc_7_b.pdf.
        val fileName = if (localFileName.startsWith("imgs")) {
            "img_" + localFileName.replace("imgs/", "").replace("/", "_")
        } else {
            "doc_" + localFileName.replace("documents/", "").replace("/", "_")
        }

        // Paths already in the cloud list are skipped without a provider call. Upload results are
        // not checked, so the queue continues either way.
        if (!cloudFileList.contains(localFileName)) {

            CloudServiceHolder.getProvider()?.uploadCloudFile(fileName,rootPath,localFileName,object : ResultCallback {

                override fun onResult(message: String, success: Boolean) {
                    uploadLocalFiles(activity,cloudFileList,listener)
                }
            })
        } else {
            uploadLocalFiles(activity,cloudFileList,listener)
        }
    } else {
        listener.onResult("",true)
    }
}

fun getSyncRootPath(activity: BaseActivity,rootDir:String?):String {
    return if (rootDir != null) {
        // Gives <filesDir>/<rootDir>/ with a trailing separator, so callers can append a name
        // directly.
        activity.filesDir.absolutePath + File.separator + rootDir + File.separator
    } else {
        activity.filesDir.absolutePath + File.separator
    }
}

fun notifyResult(activity: BaseActivity, success:Boolean, info:String?) {
    // Posts to the UI thread because it touches activity views and finishes the activity.
    activity.runOnUiThread(object : Runnable {
        override fun run() {

            if (success) {
                activity.finishSyncActivity()

            } else {
                activity.showErrorTip("notifyResult $info",false)
            }
        }
    })
}

fun splitLocalName(localFileName: String): ArrayList<String> {

    val splitedName = ArrayList<String>()
    // Splits at the first underscore after the prefix, so the path round-trips only when the
    // folder name has no underscore. Other prefixes return an empty list.
    if (localFileName.startsWith("img_")) {
        splitedName.add("imgs")
        val tempStr = localFileName.replace("img_", "")
        splitedName.add(tempStr.substring(0, tempStr.indexOf("_")))
        splitedName.add(tempStr.substring(tempStr.indexOf("_") + 1, tempStr.length))
    } else if (localFileName.startsWith("doc_")) {
        splitedName.add("documents")
        val tempStr = localFileName.replace("doc_", "")
        splitedName.add(tempStr.substring(0, tempStr.indexOf("_")))
        splitedName.add(tempStr.substring(tempStr.indexOf("_") + 1, tempStr.length))
    }
    return splitedName
}
