/*
 * Starts the next HTML backup through HtmlBackupManager and, once its callback fires, tells the
 * owning activity on the UI thread whether it succeeded.
 */
package app.backup

import app.base.BaseActivity
import callback.ResultCallback

fun runHtmlBackup(backuper: HtmlBackupManager) {
    HtmlBackupManager.backupNextHtml(backuper, object : ResultCallback {
        override fun onResult(result: String, success: Boolean) {
            (backuper.activity as BaseActivity).runOnUiThread { (backuper.activity as BaseActivity).onHtmlBackupFinished(success) }
        }
    })
}
