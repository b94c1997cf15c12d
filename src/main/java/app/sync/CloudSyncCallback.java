/*
 * Handles the result of fetching the cloud sync record. An empty successful reply leads to a cloud
 * folder check, which continues in SyncRetryCallback. A non-empty reply is parsed into a SyncBean
 * and compared with the locally held JSON through compareSyncBeans. A failed fetch goes to
 * notifyResult.
 */
package app.sync;

import android.text.TextUtils;

import app.base.BaseActivity;
import callback.ResultCallback;
import GalbeFen.CloudService;
import GalbeFen.CloudServiceHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zallalin.now.bean.SyncBean;

import java.lang.reflect.Type;

public final class CloudSyncCallback implements ResultCallback {

    public final BaseActivity context;

    public CloudSyncCallback(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        BaseActivity context = this.context;
        if (isSuccess) {
            if (TextUtils.isEmpty(message)) {
                CloudService service = CloudServiceHolder.getProvider();
                // With no provider registered, this returns without reporting any result.
                if (service != null) {
                    service.checkCloudFolder(new SyncRetryCallback(context));
                    return;
                }
                return;
            }
            Gson gson = SyncUtilsKt.sharedJsonHelper;
            Type syncBeanType = SyncUtilsKt.syncBeanType;
            SyncBean cloudBean = (SyncBean) gson.fromJson(message, syncBeanType);
            JsonObject localJson = SyncUtilsKt.localJson;
            Object localBean;
            // localJson may be unset, and then compareSyncBeans receives a null local bean.
            if (localJson == null) {
                localBean = null;
            } else {
                localBean = gson.fromJson(localJson, syncBeanType);
            }
            SyncUtilsKt.compareSyncBeans(context, cloudBean, (SyncBean) localBean, false);
        } else {
            SyncUtilsKt.notifyResult(context, false, message);
        }
    }
}
