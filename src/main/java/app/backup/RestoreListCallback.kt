/*
 * Restores a chosen list of HTML backups: on receiving the names it shows a restoring spinner,
 * refills the backup manager's restore list with them and launches restoreNextHtml on an IO
 * coroutine with the given folder. When the result callback sees the count reach the list size, it
 * dismisses the spinner and shows a success toast on the UI thread.
 */
package app.backup

import app.base.BaseActivity
import callback.Callback2
import callback.ResultCallback
import com.zallalin.now.R
import util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class RestoreListCallback(
    private val backupManager: HtmlBackupManager,
    private val previousFolderFile: File
) : Callback2<Any?> {
    override fun onResult(data: Any?) {
        // Unchecked cast: data that is not an ArrayList throws ClassCastException here.
        val localHtmlNames = data as ArrayList<String>
        val activity = backupManager.activity as BaseActivity
        activity.showLoading(backupManager.activity!!.getString(R.string.restoreing), false)
        val restoreLocalHtmls = backupManager.restoreLocalHtmls
        // Clearing first drops names left from an earlier restore before the new ones are copied
        // in.
        restoreLocalHtmls.clear()
        for (name in localHtmlNames) {
            restoreLocalHtmls.add(name)
        }
        val total = restoreLocalHtmls.size
        var count = 0
        CoroutineScope(Dispatchers.IO).launch {
            backupManager.restoreNextHtml(previousFolderFile, object : ResultCallback {
                override fun onResult(result: String, isErr: Boolean) {
                    // 全部处理完后回到主线程
                    count += total
                    if (count == localHtmlNames.size) {
                        val apActivity = backupManager.activity as BaseActivity
                        // The restore is launched on Dispatchers.IO, so spinner and toast work is
                        // posted to the main thread.
                        apActivity.runOnUiThread {
                            apActivity.dismissLoading()
                            ToastUtils.show(apActivity, apActivity.getString(R.string.restore_html) + apActivity.getString(R.string.success))
                        }
                    }
                }
            })
        }
    }
}
