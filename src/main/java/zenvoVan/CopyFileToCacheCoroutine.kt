package zenvoVan

import android.content.Context
import android.net.Uri
import callback.Callback2
import hashing.FileHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Copies the document behind [uri] into the note's documents folder, records its
 * local content URI in [allFilePathTo] and hands that URI to [callback].
 */
fun EditFileUtils.copyFile2Ceache(
    context: Context,
    uri: Uri,
    noteId: Int,
    allFilePathTo: MutableMap<String, String>,
    callback: Callback2<String>
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val fileName = FileHelper.getFileName(context, uri)
            val docFolder = File("${context.filesDir.path}/documents/${noteId}")
            val docPath = "${context.filesDir.path}/documents/${noteId}/$fileName"
            val docFile = File(docPath)

            // The canonical path must sit under the folder, so a name containing "../" that leads
            // outside it is dropped; the added separator keeps folder "documents/1" from accepting
            // a file in "documents/12".
            if (!docFile.canonicalPath.startsWith(docFolder.canonicalPath + File.separator)) {
                return@launch
            }

            if (!FileHelper.create(docFile)) {
                return@launch
            }

            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                inputStream.use {
                    if (FileHelper.copy(it, docFile)) {
                        val fileUri = FileHelper.getUri(context, docFile)
                        // The key is the absolute local path and the value is the URI string; this
                        // write happens on the IO thread, before the main-thread callback.
                        allFilePathTo[docPath] = fileUri.toString()
                        withContext(Dispatchers.Main) {
                            callback.onResult(fileUri.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
