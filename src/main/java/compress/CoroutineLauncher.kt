/*
 * Packs a folder into a zip and unpacks a zip into the app's files folder. Both print any
 * exception and return false when something fails, and they return true only after the whole
 * stream is done.
 */
package compress

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Zip helpers of the backup and restore tasks: a folder (images, documents) is packed with its own
 * name as the root entry, and a restored zip is unpacked into the app's files folder, so the
 * folder comes back where it was taken from.
 */
object CoroutineLauncher {

    @JvmStatic
    fun zipFolder(sourcePath: String, zipPath: String): Boolean {
        val source = File(sourcePath)
        // A missing source returns false before any zip file is created.
        if (!source.exists()) return false
        return try {
            ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
                val base = source.parentFile
                // Only files become entries, so empty folders are not stored; with source
                // /x/images, the file /x/images/a/b.png becomes the entry images/a/b.png, with '/'
                // as the zip format requires.
                source.walkTopDown().filter { it.isFile }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(base!!).path.replace(File.separatorChar, '/')))
                    FileInputStream(file).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun unzip(context: Context, zipPath: String): Boolean {
        val target = context.filesDir.canonicalFile
        return try {
            ZipInputStream(FileInputStream(zipPath)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    // Canonical paths resolve .. and links before the check; the separator is
                    // appended so a sibling folder such as files_old does not pass as being inside
                    // files.
                    val out = File(target, entry.name).canonicalFile
                    // Entries that would land outside the files folder are skipped.
                    if (out.path.startsWith(target.path + File.separator)) {
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            // Existing files are overwritten; copyTo stops at the end of the
                            // current entry.
                            FileOutputStream(out).use { zip.copyTo(it) }
                        }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
