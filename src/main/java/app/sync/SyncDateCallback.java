/*
 * Saves the version of the fetched cloud record and then hides the loading view on the UI thread.
 * An empty successful reply skips parsing and only hides the loading view.
 */
package app.sync;

import android.app.Activity;
import android.text.TextUtils;

import app.base.BaseActivity;
import callback.ResultCallback;
import hashing.AppSettings;
import com.zallalin.now.bean.SyncBean;

public final class SyncDateCallback implements ResultCallback {

    public final BaseActivity context;

    public SyncDateCallback(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        if (isSuccess && !TextUtils.isEmpty(message)) {
            SyncBean cloudSyncBean = (SyncBean) SyncUtilsKt.sharedJsonHelper.fromJson(message, SyncUtilsKt.syncBeanType);
            // The parsed record's version is kept in AppSettings under the aliyunpan_cloud_date
            // key.
            AppSettings.putString("aliyunpan_cloud_date", cloudSyncBean.getVersion());
            Activity activity = this.context;
            // runOnUiThread makes the view change run on the UI thread, whatever thread delivers
            // the result.
            activity.runOnUiThread(this.context::dismissLoading);
        } else if (isSuccess) {
            this.context.runOnUiThread(this.context::dismissLoading);
        } else {
            // A failed request is reported as the other sync callbacks report it.
            SyncUtilsKt.notifyResult(this.context, false, message);
        }
    }
}
