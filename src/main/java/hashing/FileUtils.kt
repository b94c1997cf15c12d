package hashing

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.zallalin.now.utils.Constants
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * File helpers for notes' pictures, saved pages and backups: copy, move, write, list, and hand a
 * file to another app through the FileProvider.
 */
class FileUtils {

    /** File operations; the File extensions are used inside `FileUtils.FileOps.apply { }`. */
    object FileOps {
        /** Makes sure the file exists (parent folders included); false if it cannot be made. */
        @JvmStatic
        fun File.ensureFile(): Boolean = try {
            parentFile?.mkdirs()
            exists() || createNewFile()
        } catch (e: Exception) {
            false
        }

        /** Replaces the file's content; false on failure. */
        @JvmStatic
        fun File.writeBytes(bytes: ByteArray?): Boolean = try {
            FileOutputStream(this).use { it.write(bytes ?: ByteArray(0)) }
            true
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun createFile(file: File): Boolean = file.ensureFile()

        @JvmStatic
        fun writeFile(file: File, bytes: ByteArray?): Boolean = file.writeBytes(bytes)

        /** Moves a file (copy and delete when renaming is not possible). */
        @JvmStatic
        fun moveFile(source: String, target: String): Boolean {
            val from = File(source)
            if (!from.exists()) return false
            val to = File(target)
            to.parentFile?.mkdirs()
            if (from.renameTo(to)) return true
            return copyFile(source, target) && from.delete()
        }

        /** The extension of the uri's file with its dot (".jpg"), from its name or its MIME type. */
        @JvmStatic
        fun getExtension(context: Context, uri: Uri): String {
            val name = FileHelper.FileOps.getFileName(context, uri)
            if (name.contains('.')) return name.substring(name.lastIndexOf('.'))
            val type = context.contentResolver.getType(uri) ?: return ""
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: return ""
            return ".$ext"
        }

        @JvmStatic
        fun getBytes(context: Context, uri: Uri): ByteArray =
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)

        /** A content uri for the file, through the app's FileProvider. */
        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, Constants.fileProviderAuthority, file)
    }

    /** Same operations for Java callers, plus opening a file in another app. */
    object Helper {
        @JvmStatic
        fun ensureFile(file: File): Boolean = with(FileOps) { file.ensureFile() }

        @JvmStatic
        fun writeBytes(file: File, bytes: ByteArray?): Boolean = with(FileOps) { file.writeBytes(bytes) }

        /** Shows the file (a file:// or content:// uri) in an app that can view its type. */
        @JvmStatic
        fun openFile(activity: Activity, uri: Uri) {
            val viewUri = if (uri.scheme == ContentResolver.SCHEME_FILE && uri.path != null) {
                FileOps.getUriForFile(activity, File(uri.path!!))
            } else uri
            val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(viewUri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }

    companion object {
        /** Deletes the file, or the folder with everything in it; false when something stayed. */
        @JvmStatic
        fun delete(file: File): Boolean = file.deleteRecursively()

        /** Copies a file, making the target's folders; false on failure. */
        @JvmStatic
        fun copyFile(source: String, target: String): Boolean = try {
            val to = File(target)
            to.parentFile?.mkdirs()
            File(source).inputStream().use { input -> FileOutputStream(to).use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }

        /** Writes the stream into the file (the stream is closed); false on failure. */
        @JvmStatic
        fun writeStream(input: InputStream, file: File): Boolean = try {
            file.parentFile?.mkdirs()
            input.use { i -> FileOutputStream(file).use { i.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }

        /** The files in dir (not folders); recursive also takes those of its sub-folders. */
        @JvmStatic
        fun listFiles(dir: File, recursive: Boolean): List<File> {
            val result = ArrayList<File>()
            val children = dir.listFiles() ?: return result
            for (child in children) {
                if (child.isDirectory) {
                    if (recursive) result.addAll(listFiles(child, true))
                } else {
                    result.add(child)
                }
            }
            return result
        }
    }
}
