/*
 * Handles the result of an earlier cloud step. On success it asks the current cloud provider to
 * download the app JSON and passes a CloudVersionSaveCallback built from the same activity and
 * bean. On failure it reports the result text as the failure message through notifyResult.
 */
package app.sync;

import com.zallalin.now.bean.SyncBean;

import app.base.BaseActivity;
import callback.ResultCallback;
import GalbeFen.CloudService;
import GalbeFen.CloudServiceHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CloudDownloadCallback implements ResultCallback {
    public final BaseActivity activity;
    public final SyncBean bean;

    @Override // app.callback.ResultCallback
    public final void onResult(String string, boolean z) {
        Intrinsics.checkNotNullParameter(string, "result");
        BaseActivity baseActivity = this.activity;
        if (z) {
            CloudVersionSaveCallback versionCallback = new CloudVersionSaveCallback(baseActivity, this.bean);
            Intrinsics.checkNotNullParameter(baseActivity, "context");
            CloudService cloudService = CloudServiceHolder.getProvider();
            // With no provider available, the method returns without reporting any result.
            if (cloudService != null) {
                cloudService.downloadAppJson(baseActivity, versionCallback);
                return;
            }
            return;
        }
        // Failure path: the result string is passed on as the message.
        SyncUtilsKt.notifyResult(baseActivity, false, string);
    }

    public CloudDownloadCallback(BaseActivity baseActivity, SyncBean syncBean) {
        this.activity = baseActivity;
        this.bean = syncBean;
    }
}
