/*
 * When invoked, shows a FolderPickerDialog over the activity's books, with a BookInsertCallback
 * built from the activity and backup file as its selection listener.
 */
package com.zallalin.now.modules.insert

import androidx.documentfile.provider.DocumentFile as BackupFile
import com.zallalin.now.bean.BookBean
import app.folder.FolderPickerDialog
import app.insert.picker.BookInsertCallback

class ImportBooksTask(
    private val activity: InputActivity,
    private val bookFile: BackupFile
) :() -> Unit {
    override fun invoke() {
        FolderPickerDialog(
            selectionListener = BookInsertCallback(activity, bookFile),
            activity = activity,
            booklist = activity.bookDao.all as ArrayList<BookBean>
        ).setupViews()
    }
}
