package app.sync;

import com.zallalin.now.bean.SyncBean;

import app.base.BaseActivity;
import hashing.AppSettings;
import sync.SyncFinisher;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * On success the cloud version is stored and success is reported; on failure the failure is
 * reported. In both cases the sync is finished.
 */
public final class CloudVersionSaveCallback implements ResultCallback {
    public final SyncBean cloudBean;
    public final BaseActivity context;

    @Override // app.callback.ResultCallback
    public final void onResult(String string, boolean z) {
        Intrinsics.checkNotNullParameter(string, "result");
        if (z) {
            AppSettings appSettings2 = SyncUtilsKt.configStore;
            String version = this.cloudBean.getVersion();
            Intrinsics.checkNotNullExpressionValue(version, "cloudBean.version");
            appSettings2.getClass();
            // The stored key takes the cloud bean's version, so later comparisons treat local as
            // matching the cloud.
            AppSettings.putString("aliyunpan_cloud_date", version);
        }
        SyncUtilsKt.notifyResult(this.context, z, z ? "" : string);
        // Called last, after the result notice, so the finish step follows any stored version.
        SyncFinisher.finish();
    }

    public CloudVersionSaveCallback(BaseActivity baseActivity, SyncBean syncBean) {
        this.cloudBean = syncBean;
        this.context = baseActivity;
    }
}
