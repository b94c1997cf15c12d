/*
 * Restores saved HTML files from two sources at once, a local file and a list of S3 objects, and
 * signals completion once both have moved a shared counter to a target. Each source gets its own
 * callback. Both callbacks hold the same Ref.IntRef and the same name list, add their step to the
 * counter on every result, and post a completion runnable to the UI thread when the counter equals
 * the list's size. The two callbacks differ only in which runnable they post.
 */
package app.cloud.s3

import android.app.Activity
import com.amazonaws.services.s3.model.S3ObjectSummary
import kotlin.jvm.internal.Ref
import callback.ResultCallback
import androidx.documentfile.provider.DocumentFile as BackupFile
import app.cloud.backup.RestoreSuccessRunnable
import ElvaNor.RestoreCompleteTask
import java.io.File
import app.cloud.s3.CloudSyncManager as S3CloudService
import java.util.ArrayList

object S3HtmlDialogCoroutine {
    /**
     * The counter is passed in and may already be nonzero. Example: with 4 names, both steps 1 and
     * the counter at 0, two local and two cloud results bring it to 4 and post once.
     */
    @JvmStatic
    fun restoreHtmlFromS3(
        cloudSyncManager: S3CloudService,
        activity: Activity,
        file: File,
        backupFile: BackupFile,
        list: List<S3ObjectSummary>,
        intRef: Ref.IntRef,
        localStep: Int,
        stringArrayList: ArrayList<String?>,
        resultCallback: ResultCallback,
        cloudStep: Int
    ) {
        cloudSyncManager.restoreLocalHtmls(
            activity,
            file,
            backupFile,
            FileCountCallback(intRef, localStep, stringArrayList, activity, resultCallback)
        )
        S3CloudService.restoreCloudHtmls(
            cloudSyncManager,
            activity,
            list,
            FileCountUiCallback(intRef, cloudStep, stringArrayList, activity, resultCallback)
        )
    }

    internal class FileCountCallback(
        intRef: Ref.IntRef,
        step: Int,
        stringArrayList: ArrayList<String?>,
        activity: Activity,
        resultCallback: ResultCallback
    ) : ResultCallback {
        private val count: Ref.IntRef
        /**
         * Amount added per result. The target is reached only by exact equality, so a step of 3
         * against 4 names goes 3, 6 and never posts.
         */
        private val fileCount: Int
        private val fileNames: ArrayList<String?>
        private val activity: Activity
        private val resultCallback: ResultCallback?

        init {
            count = intRef
            fileCount = step
            fileNames = stringArrayList
            this.activity = activity
            this.resultCallback = resultCallback
        }

        /**
         * The result text and the finished flag are ignored. A call after the target moves the
         * counter past it, so there is no second post.
         */
        override fun onResult(result: String, finished: Boolean) {
            count.element += fileCount
            // The list's size is read on every call, so changes to the list during the restore
            // move the target.
            if (count.element == fileNames.size) {
                activity.runOnUiThread(
                    RestoreSuccessRunnable(activity, resultCallback, 1)
                )
            }
        }
    }

    internal class FileCountUiCallback(
        intRef: Ref.IntRef,
        step: Int,
        stringArrayList: ArrayList<String?>,
        activity: Activity,
        resultCallback: ResultCallback
    ) : ResultCallback {
        private val count: Ref.IntRef
        private val fileCount: Int
        private val fileNames: ArrayList<String?>
        private val activity: Activity
        private val resultCallback: ResultCallback?

        init {
            count = intRef
            fileCount = step
            fileNames = stringArrayList
            this.activity = activity
            this.resultCallback = resultCallback
        }

        override fun onResult(result: String, finished: Boolean) {
            count.element += fileCount
            // Same equality test as FileCountCallback, but this one posts RestoreCompleteTask.
            if (count.element == fileNames.size) {
                activity.runOnUiThread(
                    RestoreCompleteTask(activity, resultCallback, 1)
                )
            }
        }
    }
}
