/*
 * Streams a content Uri into a file, creating missing parent folders and overwriting any old file,
 * and always reports the outcome to the callback on the calling thread.
 */
package util

import android.content.Context
import android.net.Uri
import callback.Callback2
import java.io.File
import java.io.FileOutputStream

/**
 * Copies a document picked from the backup folder (a content Uri) to a file path of the app, then
 * tells the callback whether the copy succeeded.
 */
object DocumentCopier {

    @JvmStatic
    fun copy(context: Context, uri: Uri, name: String, targetPath: String, callback: Callback2<Boolean>) {
        // Stays false unless the resolver opened a stream and the whole copy finished; a null
        // stream or any exception leaves it false.
        var copied = false
        try {
            val target = File(targetPath)
            target.parentFile?.mkdirs()
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target, false).use { input.copyTo(it) }
                copied = true
            }
        } catch (e: Exception) {
            android.util.Log.e("DocumentCopier", "copy of $name failed", e)
        }
        callback.onResult(copied)
    }
}
