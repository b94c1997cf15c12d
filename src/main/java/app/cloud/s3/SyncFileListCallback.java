/*
 * Converts an S3 listing into SyncFileBean entries for the caller and refreshes the shared
 * CloudSyncManager.cloudFileMap with each key's summary; on error the map is left as it was and
 * the message is forwarded.
 */
package app.cloud.s3;

import callback.ListCallback;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.zallalin.now.bean.SyncFileBean;

import java.util.ArrayList;

public final class SyncFileListCallback implements ListCallback<S3ObjectSummary> {
    public final ListCallback<SyncFileBean> callback;

    @Override
    public final void onSuccess(ArrayList<S3ObjectSummary> files) {
        // Cleared first so keys that are gone from the listing do not linger from an earlier one.
        CloudSyncManager.cloudFileMap.clear();
        ArrayList<SyncFileBean> beans = new ArrayList<>();
        for (S3ObjectSummary file : files) {
            beans.add(new SyncFileBean(file.getKey()));
            CloudSyncManager.cloudFileMap.put(file.getKey(), file);
        }
        this.callback.onSuccess(beans);
    }

    @Override
    public final void onError(String errorMsg) {
        this.callback.onError(errorMsg);
    }

    public SyncFileListCallback(ListCallback<SyncFileBean> fileDiffCallback) {
        this.callback = fileDiffCallback;
    }
}
