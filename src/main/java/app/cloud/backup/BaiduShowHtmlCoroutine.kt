/*
 * Runs a local HTML restore and a cloud HTML restore for one batch, each with its own callback.
 * Both callbacks add to one shared IntRef counter. Whichever call makes the counter exactly equal
 * pathList.size posts its runnable to the UI thread.
 */
package app.cloud.backup

import android.app.Activity
import androidx.documentfile.provider.DocumentFile as BackupFile
import callback.ResultCallback
import com.zallalin.now.bean.BaiduListFile
import dalnobex.ShowErrorRunnable
import java.io.File
import kotlin.jvm.internal.Ref.IntRef

class BaiduShowHtmlCoroutine(private val cloudService: CloudFileStore, private val activity: Activity, private val file: File, private val htmlCallback: BackupFile, private val fileList: List<BaiduListFile>, private val counter: IntRef, private val batchSize: Int, private val pathList: ArrayList<String>, private val resultCallback: ResultCallback?, private val index: Int) {
    fun run() {
        // Local results are counted in steps of batchSize. Cloud results are counted in steps of
        // index.
        cloudService.restoreLocalHtml(activity, file, htmlCallback, ShowHtmlBatchCallback(counter, batchSize, pathList, activity, resultCallback))
        CloudFileStore.Companion.restoreCloudHtml(cloudService, activity, fileList, ShowHtmlBatchUiCallback(counter, index, pathList, activity, resultCallback))
    }

    class ShowHtmlBatchCallback(private val counter: IntRef, private val batchSize: Int, private val pathList: ArrayList<String>, private val activity: Activity, private val resultCallback: ResultCallback?) : ResultCallback {
        override fun onResult(message: String, success: Boolean) {
            // Every call counts, whether it succeeded or failed. The notice is posted only when a
            // step lands exactly on pathList.size: with size 10 and batchSize 5, the second call
            // posts it.
            counter.element += batchSize
            if (counter.element == pathList.size) {
                activity.runOnUiThread(DispatchRunnable(activity, resultCallback, 0x00))
            }
        }
    }

    class ShowHtmlBatchUiCallback(private val counter: IntRef, private val index: Int, private val pathList: ArrayList<String>, private val activity: Activity?, private val resultCallback: ResultCallback?) : ResultCallback {
        override fun onResult(message: String, success: Boolean) {
            // The result is ignored here too. Only the add that makes the shared total equal
            // pathList.size posts ShowErrorRunnable.
            counter.element += index
            if (counter.element == pathList.size) {
                (activity as Activity).runOnUiThread(ShowErrorRunnable(activity, 0x03, resultCallback))
            }
        }
    }
}
