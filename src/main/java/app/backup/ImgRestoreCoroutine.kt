/*
 * Restores images from a zip in the backup directory. The zip is copied from the document tree
 * into the app's files directory as tempimg.zip and unzipped by CoroutineLauncher. The result is
 * then reported on the main dispatcher through one of three small classes. The class is itself a
 * suspend function of a CoroutineScope, so it can be passed wherever such a block is expected.
 */
package app.backup

import android.content.Context
import androidx.documentfile.provider.DocumentFile as BackupFile
import app.common.AppInfo
import callback.ResultCallback
import compress.CoroutineLauncher
import hashing.FileUtils
import kotlinx.coroutines.CoroutineScope
import application.BaseApplication
import com.zallalin.now.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ImgRestoreCoroutine(val backupFile: BackupFile, val fileName: String, val context: Context, val callback: ResultCallback) : suspend (CoroutineScope) -> Unit {
    /**
     * invoke 方法包含协程主体
     **/
    override suspend operator fun invoke(scope: CoroutineScope) {
        // IMAGE ZIP NAME
        val restoreFileName = fileName.replace(AppInfo.Helper.getStoragePath(), BaseApplication.instance.getString(R.string.image)) + ".zip"
        // LOOK UP THE ZIP IN THE BACKUP DIRECTORY
        val cloudFile = backupFile.findFile(restoreFileName)
        // Comparing with true also covers a null result from findFile, which reports done with
        // success rather than failure.
        if (cloudFile?.exists() == true) {
            // ZIP EXISTS
            val inputStream = context.contentResolver.openInputStream(cloudFile.uri)
            val tempImgZipPath = context.filesDir.toString() + "/tempimg.zip"
            // TEMP ZIP PATH
            val output = File(tempImgZipPath)
            // Only the result of this copy chooses between the success and failure callbacks.
            val copy = FileUtils.writeStream(inputStream!!, output)
            if(copy) {
                // UNZIP
                CoroutineLauncher.unzip(context, tempImgZipPath)
                // GO TO UI THREAD
                withContext(Dispatchers.Main) {
                    ImgRestoreSuccessCoroutine(callback, context).invoke()
                }
            } else {
                // GO TO UI THREAD
                withContext(Dispatchers.Main) {
                    ImgRestoreFailureCoroutine(callback, context).invoke()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                ImgRestoreDoneCoroutine(callback).invoke()
            }
        }
    }
}
