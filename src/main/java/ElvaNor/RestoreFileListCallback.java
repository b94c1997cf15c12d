/*
 * Ignores the result and the success flag, and continues the restore by calling
 * CloudBackupManager.restoreCloudHtml with the stored manager, activity, file list and next
 * callback. The result text is only checked for null.
 */
package ElvaNor;

import android.app.Activity;

import com.zallalin.now.bean.AliyunFile;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import callback.ResultCallback;

public final class RestoreFileListCallback implements ResultCallback {
    public final CloudBackupManager cloudBackupManager;
    public final Activity activity;
    /**
     * Held from construction and passed as it is to restoreCloudHtml; this class never reads it.
     */
    public final List<AliyunFile> files;
    public final ResultCallback next;

    public RestoreFileListCallback(CloudBackupManager cloudBackupManager, Activity activity, List<AliyunFile> list, ResultCallback resultCallback) {
        this.cloudBackupManager = cloudBackupManager;
        this.activity = activity;
        this.files = list;
        this.next = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        List<AliyunFile> list = this.files;
        ResultCallback resultCallback = this.next;
        Intrinsics.checkNotNullParameter(result, "result");
        // Runs even when success is false, so a failed earlier step does not stop this step.
        CloudBackupManager.restoreCloudHtml(this.cloudBackupManager, this.activity, list, resultCallback);
    }
}
