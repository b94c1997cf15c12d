/*
 * Finds markdown images whose URL is http or https, downloads each distinct URL into
 * filesDir/imgs/<noteId>, and swaps every link for a FileProvider URI with BaseApplication.baseUrl
 * removed. The work runs on IO, and the callback is invoked on Main in every path: with the
 * rewritten text, with unchanged text when there are no matches, or with the original content
 * after an exception.
 */
package zenvoVan

import android.content.Context
import androidx.core.content.FileProvider
import application.BaseApplication
import callback.Callback2
import hashing.FileHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EditFileUtils {

    /**
     * Downloads the images linked in markdown content into the note's image folder
     * and hands back the content with those links replaced by local content URIs.
     * On failure the original content is handed back.
     */
    fun downloadAndReplaceImgUrls(content: String, context: Context, noteId: Int, callback: Callback2<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var replacedContent = content
                val matcher = Regex("!\\[([^\\]]*)]\\((https?://[^)]+)\\)").findAll(content).toList()
                if (matcher.isNotEmpty()) {
                    val imgFolderPath = "${context.filesDir.path}/imgs/$noteId"
                    val imgFolder = File(imgFolderPath)
                    if (!imgFolder.exists()) {
                        imgFolder.mkdirs()
                    }

                    val pathToUri = mutableMapOf<String, String>()

                    // A URL that appears twice is downloaded only once, because later matches find
                    // it in pathToUri. The index is the match's position in the full list, so
                    // skipped duplicates leave gaps in the indices. A null path leaves that URL
                    // unchanged in the text.
                    matcher.forEachIndexed { index, matchResult ->
                        val value = matchResult.groupValues[2]
                        if (!pathToUri.containsKey(value)) {
                            val path = MediaPicker.downloadImageToFile(context, value, noteId, index)
                            if (path != null) {
                                val uri = FileProvider.getUriForFile(context, FileHelper.authority, File(path))
                                pathToUri[value] = uri.toString().replace(BaseApplication.baseUrl, "")
                            }
                        }
                    }

                    // A plain string replace swaps every occurrence of the URL anywhere in the
                    // text, not only inside image syntax.
                    pathToUri.forEach { (path, uriString) ->
                        replacedContent = replacedContent.replace(path, uriString)
                    }

                    withContext(Dispatchers.Main) {
                        callback.onResult(replacedContent)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback.onResult(replacedContent)
                    }
                }
            } catch (e: Exception) {
                // Any exception discards partial replacements and hands back the original content.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback.onResult(content)
                }
            }
        }
    }
}
