/*
 * Ends a sync whatever the success flag says. It stores the cloud bean's version under
 * "aliyunpan_cloud_date", reports success with an empty message, and then calls
 * SyncFinisher.finish.
 */
package app.sync;

import com.zallalin.now.bean.SyncBean;

import app.base.BaseActivity;
import hashing.AppSettings;
import sync.SyncFinisher;
import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CloudVersionSaveAction implements ResultCallback {
    public final SyncBean cloudBean;
    public final BaseActivity context;

    @Override // app.callback.ResultCallback
    public final void onResult(String string, boolean z) {
        Intrinsics.checkNotNullParameter(string, "result");
        AppSettings appSettings2 = SyncUtilsKt.configStore;
        // A null version throws at the check below, before anything is stored or reported.
        String version = this.cloudBean.getVersion();
        Intrinsics.checkNotNullExpressionValue(version, "cloudBean.version");
        // Throws NullPointerException if configStore is null. putString itself is called
        // statically.
        appSettings2.getClass();
        AppSettings.putString("aliyunpan_cloud_date", version);
        SyncUtilsKt.notifyResult(this.context, true, "");
        SyncFinisher.finish();
    }

    public CloudVersionSaveAction(BaseActivity baseActivity, SyncBean syncBean) {
        this.cloudBean = syncBean;
        this.context = baseActivity;
    }
}
