/*
 * Copies an image from a content Uri into app storage under imgs/<folderId>, records the new
 * file's Uri in the shared map, then reports that Uri string through the callback on the main
 * thread. GIFs are copied byte for byte; other formats go through a Bitmap and compressJpeg.
 */
package zenvoVan

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import callback.Callback2
import app.common.ImageUtils
import hashing.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

class CopyUriImageCoroutine(private val context: Context, private val uri: Uri, private val folderId: Int, private val pathToUriMap: MutableMap<String, String>, private val resultCallback: Callback2<String>) {
    suspend fun invokeSuspend() {
        try {
            val extension = FileUtils.FileOps.getExtension(context, uri)
            val lowerCase = extension.lowercase(Locale.ROOT)
            // Matches "gif" anywhere in the lowercased extension, so GIF bytes stay unchanged
            // rather than being flattened through a Bitmap.
            val imgData = if (lowerCase.indexOf("gif") != -1) {
                FileUtils.FileOps.getBytes(context, uri)
            } else {
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri).let {
                    ImageUtils.ImageOps.compressJpeg(it)
                            .toByteArray()
                }
            }

            // The extension is appended as returned, so it must carry its own dot: folder 3 with
            // ".png" gives filesDir/imgs/3/<millis>.png.
            val path = "${context.filesDir.path}/imgs/$folderId/${System.currentTimeMillis()}$extension"
            val file = File(path)
            FileUtils.FileOps.apply {
                // On either failure the method returns quietly, with no map entry and no callback.
                if (!file.ensureFile()) return
                if (!file.writeBytes(imgData)) return
            }
            val imgUri = FileUtils.FileOps.getUriForFile(context, file)
                // 保存 path 到 uri 的映射
            pathToUriMap[path] = imgUri.toString()
            // The callback runs on the main thread, after the map is updated.
            withContext(Dispatchers.Main) {
                ReportImageUriCoroutine(resultCallback, imgUri).invokeSuspend()
            }

            } catch(e: Exception) {
                // Any exception, such as an unreadable Uri, is only printed, so the callback never
                // fires.
                e.printStackTrace()
            }

    }

    internal class ReportImageUriCoroutine(private val callback: Callback2<String>, private val uri: Uri) {
        suspend fun invokeSuspend() {
            val instance = uri.toString()
            callback.onResult(instance)
        }
    }
}
