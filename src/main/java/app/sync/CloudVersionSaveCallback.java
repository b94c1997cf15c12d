package app.sync;

import com.zallalin.now.bean.SyncBean;

import app.base.BaseActivity;
import hashing.AppSettings;
import sync.SyncFinisher;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs whatever the result flag says: the cloud version is stored, success is reported and the
 * sync is finished.
 */
public final class CloudVersionSaveCallback implements ResultCallback {
    public final SyncBean cloudBean;
    public final BaseActivity context;

    @Override // app.callback.ResultCallback
    public final void onResult(String string, boolean z) {
        Intrinsics.checkNotNullParameter(string, "result");
        AppSettings appSettings2 = SyncUtilsKt.configStore;
        String version = this.cloudBean.getVersion();
        Intrinsics.checkNotNullExpressionValue(version, "cloudBean.version");
        appSettings2.getClass();
        // The stored key takes the cloud bean's version, so later comparisons treat local as
        // matching the cloud.
        AppSettings.putString("aliyunpan_cloud_date", version);
        SyncUtilsKt.notifyResult(this.context, true, "");
        // Called last, after the success notice, so the finish step follows the stored version.
        SyncFinisher.finish();
    }

    public CloudVersionSaveCallback(BaseActivity baseActivity, SyncBean syncBean) {
        this.cloudBean = syncBean;
        this.context = baseActivity;
    }
}
