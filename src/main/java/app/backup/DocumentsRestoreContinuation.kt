package app.backup

import android.content.Context
import callback.ResultCallback
import app.common.AppInfo
import application.BaseApplication
import androidx.documentfile.provider.DocumentFile as BackupFile
import compress.CoroutineLauncher.unzip
import kotlinx.coroutines.CoroutineScope
import hashing.FileUtils
import com.zallalin.now.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun restoreLocalDocuments(
    backupFiles: BackupFile,
    name: String,
    context: Context,
    callback: ResultCallback
) {
    val tool = AppInfo.getAppName()
    val mark = BaseApplication.instance.getString(R.string.document)
    // The zip name is built from the given name, the app name and the document label, plus ".zip".
    val zipName = name.replace(tool, mark) + ".zip"
    val doc = backupFiles.findFile(zipName)
    // A missing backup zip is reported with an empty message and the success flag set, while a
    // failed copy below reports a message with the flag cleared.
    if (doc == null || !doc.exists()) {
        withContext(Dispatchers.Main) {
            callback.onResult("", true)
        }
        return
    }
    val inputStream = context.contentResolver.openInputStream(doc.uri)
    // Every restore writes to this same fixed file in app-private storage.
    val tempZipFile = "${context.filesDir}/tempdocuments.zip"
    val f = File(tempZipFile)
    // A null stream from the resolver throws here.
    val success = FileUtils.writeStream(inputStream!!, f)
    if (success) {
        unzip(context, tempZipFile)
        withContext(Dispatchers.Main) {
            val message = context.getString(R.string.restore_doc_success)
            callback.onResult(message, true)
        }
    } else {
        withContext(Dispatchers.Main) {
            val message = context.getString(R.string.restore_doc_fail)
            callback.onResult(message, false)
        }
    }
}

/** The documents restore as a coroutine block (what the restore handlers launch on IO). */
class DocumentsRestoreContinuation(
    val backupFiles: BackupFile,
    val name: String,
    val context: Context,
    val callback: ResultCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restoreLocalDocuments(backupFiles, name, context, callback)
}
