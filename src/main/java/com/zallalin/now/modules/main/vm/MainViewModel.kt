/*
 * Holds the knowledge-list screen state and runs a two-part backup. Selecting a type, resetting or
 * loading more all adjust index and knowledgeList, then pass them to repository.loadKnowledge
 * inside viewModelScope, which pages from index. backup first copies the database file, encrypts
 * it with AES-GCM under a PBKDF2-derived key, writes it to the external backup folder, trims old
 * backups and can upload the result on a background thread. It then zips the ZipTask source path
 * and can upload that archive too. Both parts report through one OnCompleteListener that shows a
 * dialog and, on success, calls restore, which reloads the list from index 0.
 */
package com.zallalin.now.modules.main.vm

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shared.lib.backup.cloud.CloudUploader
import app.shared.lib.backup.cloud.UploadRunnable
import app.shared.lib.backup.task.BackupTask
import app.shared.lib.backup.task.BackupUploadListener
import app.shared.lib.backup.task.FileHelper
import app.shared.lib.backup.task.FileOrderComparator
import app.shared.lib.backup.task.OnCompleteListener
import app.shared.lib.backup.task.ZipTask
import app.shared.lib.backup.task.ZipUploadListener
import app.shared.lib.ui.main.repository.Repository
import app.shared.lib.util.Logger
import app.shared.lib.util.MessageDialog
import app.shared.lib.util.ZipUtils
import com.zallalin.now.StartNowApplication
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class MainViewModel(val repository: Repository) : ViewModel() {

    var isLoading = false
    val pageCountLiveData = MutableLiveData<Int>()
    val backupSuccessLiveData = MutableLiveData<Boolean>()
    val refreshStateLiveData = MutableLiveData<Boolean>()
    val sortType = MutableLiveData<Int>()
    val typeId = MutableLiveData<Int>()
    /**
     * Paging offset passed to loadKnowledge; it starts at 0, so reset and getData work before any
     * page has loaded.
     */
    val index = MutableLiveData(0)
    /**
     * Starts as an empty list so the non-null assertions in loadMore and reset hold before the
     * first load.
     */
    val knowledgeList: MutableLiveData<ArrayList<KnowledgeBean>> = MutableLiveData(
        ArrayList()
    )

    /**
     * Type rows are read from bookdbDao, and the DAO result is cast to ArrayList rather than
     * copied.
     */
    fun getTypeList(): ArrayList<TypeBean> {
        return repository.bookdbDao.all as ArrayList<TypeBean>
    }

    fun getCollectHosts():ArrayList<String>{
        return repository.collectDao.getCollectHosts(0) as ArrayList<String>
    }

    /**
     * Tip rows are read from typeDao and cast the same way.
     */
    fun getTipList(): ArrayList<TipBean> {
        return repository.typeDao.all as ArrayList<TipBean>
    }


    /**
     * Stores the new type, reloads from the first page and saves the choice under
     * "select_type_id". reset calls getData, so sortType must already hold a value.
     */
    fun selectType(typeData: Int) {
        this.typeId.value = typeData
        reset()
        repository.preferences().putInt("select_type_id", typeData)
    }

    /**
     * typeId and sortType are read with non-null assertions, so both must be set before the first
     * call; the repository fills knowledgeList itself.
     */
    fun getData() {
        viewModelScope.launch {
            repository.loadKnowledge(index.value!!, typeId.value!!, sortType.value!!, knowledgeList)
        }
    }

    /**
     * The next page starts at the number of items already loaded. For example, with 20 items
     * loaded, index becomes 20 and loadKnowledge continues from there.
     */
    fun loadMore() {
        index.value = knowledgeList.value!!.size
        viewModelScope.launch {
            getData()
        }
    }

    /**
     * index is set back to 0 and the list is emptied before getData, so the reload replaces the
     * old items instead of appending to them.
     */
    fun reset() {
        index.value = 0
        knowledgeList.value!!.clear()
        getData()
    }


    fun restore() {
        repository.restoreDatabase()
        reset()
    }

    /**
     * The database part and the image part run one after the other, and the image part runs
     * whatever the outcome of the first; each can fire onComplete, so more than one dialog may
     * appear.
     */
    fun backup(activity: Activity) {
        val onComplete = object : OnCompleteListener {
            // Only a true result triggers restore, which reloads the data through reset.
            override fun onComplete(success: Boolean, message: String) {
                MessageDialog(StartNowApplication.context(), message).show()
                if (success) {
                    restore()
                }
            }
        }
        val code = System.currentTimeMillis()
        val prefs=repository.utils
        // An empty "backup_sum" value falls back to a limit of 20 backups.
        val maxBackupFileCount=prefs.getString("backup_sum")
        val backupTask = BackupTask().setContext(activity).setDataBase(repository.appDataBase)
            .setTime(code).setCloudBackup(prefs.getBoolean("cloud_backup")).setEncryptPassword("com.zallalin.now").setMaxBackupCount(if(TextUtils.isEmpty(maxBackupFileCount)) 20 else maxBackupFileCount.toInt())
            .setListener(onComplete)
        Logger.info("开始备份 ...")
        if (backupTask.execute()) {
            // The database is closed and its reference dropped before its file is copied, so the
            // copy is taken without this connection open.
            backupTask.dataBase!!.close()
            backupTask.dataBase = null
            // The name comes from the task time formatted to the minute. The same name is used for
            // the local file and the cloud upload.
            val fileName = "知识库" + SimpleDateFormat("yyyyMMddHHmm").format(backupTask.time!!) + ".db"
            val zipPath = backupTask.EXTERNAL_BACKUP_PATH + '/' + fileName
            if(FileHelper.copyFileSync(backupTask.DATABASE_FILE,backupTask.TEMP_BACKUP_FILE)){
                // Holds the unencrypted bytes of the temporary database copy.
                val encryptedData: ByteArray = FileHelper.readBytes(backupTask.TEMP_BACKUP_FILE)
                val password = backupTask.encryptPassword!!
                val iv = ByteArray(12)
                SecureRandom().nextBytes(iv)
                // The random IV also serves as the PBKDF2 salt
                val keySpec = PBEKeySpec(password.toCharArray(), iv, 65536, 128)
                val secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec)
                val aesKey = SecretKeySpec(secretKey.encoded, "AES")
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
                // A 128-bit GCM tag is appended, so cipherText is 16 bytes longer than the input.
                val cipherText = cipher.doFinal(encryptedData)
                // Layout: IV length, IV, ciphertext
                val byteBuffer = ByteBuffer.allocate(cipherText.size + 16)
                byteBuffer.putInt(12)
                byteBuffer.put(iv)
                byteBuffer.put(cipherText)
                if(FileHelper.writeBytes(byteBuffer.array(), zipPath)){
                    Logger.info("加密备份到: $zipPath")
                    // The temporary copy is deleted only after the encrypted file has been
                    // written.
                    File(backupTask.TEMP_BACKUP_FILE).delete()
                    if (backupTask.maxBackupCount != null) {
                        val files = File(backupTask.EXTERNAL_BACKUP_PATH + '/').listFiles()
                        if (files == null || files.isEmpty()) {
                            backupTask.listener?.onComplete(false, "无备份文件")
                        } else if (files.size > backupTask.maxBackupCount!!) {
                            // After sorting with FileOrderComparator, the last deleteCount entries
                            // are removed. With 23 files and a limit of 20, deleteCount is 3, so
                            // indices 22, 21 and 20 are deleted.
                            Arrays.sort(files, FileOrderComparator())
                            val deleteCount = files.size - backupTask.maxBackupCount!!
                            for (i in 1..deleteCount) {
                                files[files.size - i].delete()
                                Logger.info("达到了最大备份文件数量" + backupTask.maxBackupCount + ",删除 " + files[files.size - i] + " ")
                            }
                        }
                    }
                    if (backupTask.cloudBackup) {
                        // With cloud backup on, the local step is reported as false so that
                        // restore waits, and the final result comes through BackupUploadListener.
                        backupTask.listener?.onComplete(false, "数据库本地备份成功")
                        Logger.info("数据库云备份开始$zipPath")
                        val context = backupTask.context!!
                        val listener = BackupUploadListener(backupTask)
                        val uploader = CloudUploader(context)
                        val uploadFile = File(zipPath)
                        if (uploader.config.isConfigured()) {
                            if (!uploadFile.exists()) {
                                Logger.error("备份文件不存在")
                            } else {
                                // The upload runs on a new thread, so backup returns without
                                // waiting for it.
                                Thread(UploadRunnable(uploader, uploadFile, fileName, listener)).start()
                            }
                        } else {
                            listener.onError("请先配置账户和服务器地址！")
                        }
                    } else {
                        Logger.info("数据库本地备份成功:$zipPath")
                        // Only the local-only path reports true here, which leads to restore.
                        backupTask.listener?.onComplete(true, "数据库本地备份成功")
                    }
                }else{
                    Logger.error("数据库备份到外部指定路径失败")
                    backupTask.listener?.onComplete(false, "数据库备份到外部指定路径失败");
                }

            }else{
                Logger.error("数据库复制数据库到临时备份地址失败")
                backupTask.listener?.onComplete(false, "数据库复制数据库到临时备份地址失败");

            }
        }

        val backupTask2 = ZipTask().setContext(activity).setName(code).setMaxBackupCount(if(TextUtils.isEmpty(maxBackupFileCount)) 20 else maxBackupFileCount.toInt()).setCloudBackup(prefs.getBoolean("cloud_backup")).setListener(onComplete)
        if (backupTask2.prepare()) {
            val filePath: File = File(backupTask2.srcPath)
            if (filePath.exists()) {
                // success becomes true only after every entry is added, so a failed write reports
                // the local failure below.
                var success = false
                val zipPath: String = backupTask2.zipPath
                var zos: ZipOutputStream? = null
                try {
                    val zipFile: File = File(zipPath)
                    val dataPath: File = File(backupTask2.srcPath)
                    val outputStream: FileOutputStream = FileOutputStream(zipFile)
                    zos = ZipOutputStream(outputStream)
                    // A single file is stored at the archive root; for a directory, only its
                    // direct children are passed to addToZip, each with an empty prefix.
                    if (dataPath.isFile) {
                        ZipUtils.addToZip(zos, dataPath, "")
                    } else {
                        val dataFiles: Array<File>? = dataPath.listFiles()
                        if (dataFiles != null) {
                            for (f in dataFiles) {
                                ZipUtils.addToZip(zos, f, "")
                            }
                        }
                    }
                    success = true
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // The stream is closed in finally so the file handle is released even when
                    // adding an entry throws.
                    try {
                        zos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (success) {
                    // The local success is reported before any upload starts, so restore runs even
                    // when cloud backup is on.
                    backupTask2.listener?.onComplete(true, "图片本地备份成功");
                    if(backupTask2.cloudBackup){
                        // The archive is uploaded under a name built from the shared timestamp
                        // code set through setName.
                        val tag = "图片" + backupTask2.name + ".zip"
                        val context = backupTask2.context!!
                        val file = backupTask2.zipPath
                        val listener = ZipUploadListener(backupTask2)
                        val uploader = CloudUploader(context)
                        val uploadFile = File(file)
                        if (uploader.config.isConfigured()) {
                            if (!uploadFile.exists()) {
                                Logger.error("备份文件不存在")
                            } else {
                                Thread(UploadRunnable(uploader, uploadFile, tag, listener)).start()
                            }
                        } else {
                            listener.onError("请先配置账户和服务器地址！")
                        }

                    }
                } else {
                    backupTask2.listener?.onComplete(false, "图片本地备份失败");
                }
            }
        }

    }

}
