/*
 * Runs on the main thread with the html backup names found on disk. A ready request hands those
 * names, the folder, the stage and the callback to the cloud provider. Otherwise it hides the
 * loading indicator and either shows a no-backup toast or opens RestoreDialog for the backups
 * missing under the app's files/html directory.
 */
package app.backup

import app.base.BaseActivity
import application.BaseApplication
import com.zallalin.now.R
import GalbeFen.CloudServiceHolder
import util.ToastUtils
import com.zallalin.now.bean.OpenResBean
import java.io.File

class AppHtmlRestoreUiCoroutine(private val request: HtmlBackupManager, val htmlFiles: ArrayList<String>) {
    /**
     * invoke 方法包含协程主体
     **/
    suspend operator fun invoke() {
        if (request.ready) {
            val activity = request.activity!!
            val backupHtmlFile = request.htmlFolder!!
            val stage = request.stage
            val callback = request.callback!!
            // If no provider is returned, the safe call skips the restore with no message.
            CloudServiceHolder.getProvider()?.restoreHtmlFiles(activity, htmlFiles, backupHtmlFile, stage, callback)
        } else {
            (request.activity as BaseActivity).dismissLoading()
            if (htmlFiles.size == 0) {
                ToastUtils.show((request.activity as BaseActivity), BaseApplication.instance.getString(R.string.hasnot_backup_file))
            } else {
                val openResList = ArrayList<OpenResBean>()
                val htmlPath = request.activity!!.filesDir.path + "/html"
                val htmlDir = File(htmlPath)
                if (!htmlDir.exists()) {
                    htmlDir.mkdirs()
                }
                for (file in htmlFiles) {
                    // The cloud string is removed from the backup name to form the local file
                    // name. Only names without a local copy are offered, each with an empty second
                    // field.
                    val filePath = htmlDir.absolutePath + File.separator + file.replace(BaseApplication.instance.getString(R.string.cloud), "")
                    if (!File(filePath).exists()) {
                        openResList.add(OpenResBean(file, ""))
                    }
                }
                RestoreDialog.show((request.activity as BaseActivity), request.stage, openResList, RestoreListCallback(request, htmlDir))
            }
        }
    }
}
