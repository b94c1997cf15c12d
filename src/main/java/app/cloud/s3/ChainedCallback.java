/*
 * Links one asynchronous step to the cloud restore: once any result arrives, it starts
 * CloudSyncManager.restoreCloudHtmls with the activity, object list and final callback captured at
 * construction.
 */
package app.cloud.s3;

import android.app.Activity;

import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.List;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedCallback implements ResultCallback {
    public final CloudSyncManager syncManager;
    public final Activity activity;
    public final List<S3ObjectSummary> objects;
    public final ResultCallback delegate;

    public ChainedCallback(CloudSyncManager cloudSyncManager, Activity activity, List<S3ObjectSummary> list, ResultCallback resultCallback) {
        this.syncManager = cloudSyncManager;
        this.activity = activity;
        this.objects = list;
        this.delegate = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        // The result is only checked for null; its text and success flag are dropped, so the
        // delegate hears the restore's outcome, not this step's.
        Intrinsics.checkNotNullParameter(str, "result");
        // Continues with the restore whatever the previous step reported
        CloudSyncManager.restoreCloudHtmls(this.syncManager, this.activity, this.objects, this.delegate);
    }
}
