/*
 * Continues the sync after the cloud deletions. On success it asks the cloud provider to clean
 * cloud files and passes a LocalFileListCallback carrying both file lists. On failure the message
 * goes to notifyResult.
 */
package app.sync;

import app.base.BaseActivity;
import callback.ResultCallback;
import GalbeFen.CloudService;
import GalbeFen.CloudServiceHolder;
import com.zallalin.now.bean.SyncFileBean;

import java.util.ArrayList;

public final class FileListSyncCallback implements ResultCallback {

    public final BaseActivity context;

    public final ArrayList<SyncFileBean> localFiles;

    public final ArrayList<SyncFileBean> cloudFiles;

    public FileListSyncCallback(BaseActivity context, ArrayList<SyncFileBean> localFiles, ArrayList<SyncFileBean> cloudFiles) {
        this.context = context;
        this.localFiles = localFiles;
        this.cloudFiles = cloudFiles;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        BaseActivity context = this.context;
        if (isSuccess) {
            LocalFileListCallback callback = new LocalFileListCallback(context, this.localFiles, this.cloudFiles);
            CloudService service = CloudServiceHolder.getProvider();
            // If no provider is registered, the step ends without reporting any result.
            if (service != null) {
                service.cleanCloudFiles(context, callback);
                return;
            }
            return;
        }
        SyncUtilsKt.notifyResult(context, false, message);
    }
}
