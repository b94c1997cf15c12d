package app.backup

import app.base.BaseActivity
import callback.Callback2
import com.zallalin.now.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestoreFileSelectedCallback(private val params: BackupHelper) :
    Callback2<String?> {

    /**
     * The dialog passes the chosen backup name; the cast fails on anything but a String.
     */
    override fun onResult(filename: String?) {
        val file = filename as String

        val activity = this.params.activity
        val baseActivity = activity as BaseActivity
        var str = activity.getString(R.string.restoreing)
        baseActivity.showLoading(str, false)

        val dir = this.params.backupDir!!
        val string = this.params.dbPath!!
        val resultCallback = this.params.callback!!
        // Database, images and documents are restored from the same backup name and report to the
        // same callback.
        // the open database is closed first: its write-ahead log would overlay the copied file
        this.params.dbHolder?.close()
        DatabaseRestorer.restoreDatabaseFromBackup(activity, dir, file, string, resultCallback)

        // Image and document restores run concurrently on IO and are not awaited here.
        CoroutineScope(Dispatchers.IO).launch {
            ImgRestoreCoroutine(dir, file, activity, resultCallback).invoke(this)
        }

        CoroutineScope(Dispatchers.IO).launch {
            restoreLocalDocuments(dir, file, activity, resultCallback)
        }
    }
}
