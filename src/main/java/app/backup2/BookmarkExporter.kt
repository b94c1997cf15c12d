/*
 * Exports the stored bookmarks as a Netscape-style bookmark HTML file, zips the export folder and
 * uploads the archive. export reads books, types and notes from the DAOs and groups them into maps
 * held on the shared BackupHelper. It writes the HTML, zips, uploads, and clears those maps at the
 * end. CleanupCallback deletes the folder and the zip once upload reports back or zipping fails.
 */
package app.backup2

import util.ToastUtils
import app.common.AppInfo
import app.base.BaseActivity
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import compress.CoroutineLauncher
import kotlinx.coroutines.withContext
import android.net.Uri
import hashing.CloudHelper.Uploader
import callback.Callback2
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import application.BaseApplication

class BookmarkExporter(
    private val viewModel: BackupHelper,
    private val context: BaseActivity,
    private val dirPath: String,
    private val fileName: String
) {
    /**
     * Database reads, file writing and zipping run on the caller's dispatcher; only the toast and
     * dismissLoading switch to Dispatchers.Main.
     */
    suspend fun export() {
        // The casts throw ClassCastException if a DAO returns a List that is not an ArrayList.
        val allBooks = viewModel.bookDao.getAll() as ArrayList<BookBean>
        val allTypes = viewModel.typeDao.getAllTypes() as ArrayList<TypeBean>
        val allNotes = viewModel.collectDao.getNotesNotDeleted() as ArrayList<KNoteBean>

        // 构建层次关系
        allBooks.forEach { book ->
            viewModel.bookMap.getOrPut(book.parentId) { ArrayList() }.add(book)

            // Each book scans every type, and each matching type scans every note, so a note is
            // grouped only if its type belongs to some book.
            allTypes.filter { it.bookId == book.bookId }.forEach { type ->
                viewModel.typeMap.getOrPut(book.bookId) { ArrayList() }.add(type)

                allNotes.filter { it.type == type.typeId }.forEach { note ->
                    viewModel.noteMap.getOrPut(type.typeId) { ArrayList() }.add(note)
                }
            }
        }
        // Notes with action 2 are grouped by type id separately; only these entries become links
        // in the HTML.
        allNotes.filter { it.action == 2 }.forEach { idea ->
            viewModel.ideaMap.getOrPut(idea.type) { ArrayList() }.add(idea)
        }
        viewModel.createBookFolders(0, context, dirPath)
        // This shadows the constructor dirPath with a trailing slash added; this.dirPath still
        // holds the unslashed path used for cleanup.
        val dirPath = dirPath + "/"
        val header =
            "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n" +
                    "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n" +
                    "<TITLE>${AppInfo.getAppName()}</TITLE>\n" +
                    "<DL><p>\n" +
                    "<DT><H3 ADD_DATE=\"1626875743\" LAST_MODIFIED=\"1630237588\" PERSONAL_TOOLBAR_FOLDER=\"true\">" + BaseApplication.context.getString(
                R.string.collects
            ) + "</H3>\n" +
                    "<DL><p>\n"
        val rootFolder = StringBuilder(header)
        // Every book becomes a top-level folder, even one without types; parentId nesting is not
        // reflected here.
        for (folder in allBooks) {
            rootFolder.append(
                "<DT><H3 ADD_DATE=\"1628779832\" LAST_MODIFIED=\"1637071494\">" + folder.bookName + "</H3>\n"
            )
            rootFolder.append("<DL><p>\n")
            for (category in allTypes) {
                if (category.bookId == folder.bookId) {
                    // Type folders and links take the current time in seconds, unlike the fixed
                    // timestamps above.
                    rootFolder.append("<DT><H3 ADD_DATE=\"").append(System.currentTimeMillis() / 1000).append("\" LAST_MODIFIED=\"").append(System.currentTimeMillis() / 1000)
                        .append("\">" + category.typeName + "</H3>\n")
                    rootFolder.append("<DL><p>\n")

                    if (viewModel.ideaMap.containsKey(category.typeId)) {
                        // The containsKey check guarantees the lookup is non-null.
                        for (note in viewModel.ideaMap[category.typeId]!!) {
                            rootFolder.append("<DT><A HREF=\"").append(note.content).append("\" ADD_DATE=\"")
                                .append(System.currentTimeMillis() / 1000).append("\" ICON=\"\">")
                                .append(note.title).append("</A>\n")
                        }
                    }
                    rootFolder.append("</DL><p>\n")
                }
            }
            rootFolder.append("</DL><p>\n")
        }
        rootFolder.append("</DL><p>\n").append("</DL><p>\n")
        val file = File(dirPath + AppInfo.getAppName() + ".html")
        try {
            // An exception here is only printed; the exists check below decides whether writing
            // happens.
            file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (file.exists()) {
            // If a directory already has this name, nothing is written.
            if (file.isDirectory) {
            } else {
                try {
                    val fileOutputStream = FileOutputStream(file)
                    // Kotlin's toByteArray defaults to UTF-8, matching the charset in the header.
                    fileOutputStream.write(rootFolder.toString().toByteArray())
                    fileOutputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val zipPath = dirPath.substring(0, dirPath.length - 1) + ".zip"
        val zipped = CoroutineLauncher.zipFolder(
                dirPath.substring(0, dirPath.length - 1), zipPath
            )
        if (zipped) {

            // Cleanup runs from the upload callback, whatever result it reports.
            Uploader.upload(
                context,
                zipPath,
                "store",
                fileName + ".zip",
                CleanupCallback(this.dirPath, zipPath)
            )

        } else {
            // If zipping fails, cleanup runs immediately.
            CleanupCallback(this.dirPath, zipPath).onResult(false)
        }
        withContext(Dispatchers.Main) {
            // The success toast depends only on zipping; the loading dialog is dismissed either
            // way.
            if (zipped) {
                val message = context.getString(R.string.export_ok)
                ToastUtils.showToast(context, message)
            }
            context.dismissLoading()
        }
        // getOrPut appends to existing lists, so clearing is needed for the next export to start
        // empty.
        viewModel.bookMap.clear()
        viewModel.typeMap.clear()
        viewModel.noteMap.clear()
        viewModel.ideaMap.clear()

    }

    /**
     * onResult ignores its flag and always deletes both the export folder, recursively, and the
     * zip.
     */
    class CleanupCallback(private val dirPath: String, private val zipPath: String) : Callback2<Boolean?> {
        override fun onResult(o: Boolean?) {
            val localFile = File(dirPath)
            localFile.deleteRecursively()
            val zipFile = File(zipPath)
            zipFile.delete()
        }
    }
}
