/*
 * Reacts to the result of asking the S3 client to create the html folder. On success it turns the
 * switch on and shows a confirmation toast, both on the UI thread. On failure it asks the client
 * to delete the html entry and reports through a CloudResultCallback.
 */
package app.settings.handlers;

import util.ToastUtils;

import com.zallalin.now.R;

import app.binding.SettingsBinding2;

import com.zallalin.now.modules.main.settings.CloudActivity;

import app.cloud.s3.UniversalS3Client;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CloudCheckCallback implements ResultCallback {
    public final UniversalS3Client $scope;
    public final CloudActivity activity;

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        CloudActivity activity = this.activity;
        if (!success) {
            CloudResultCallback callback = new CloudResultCallback(activity);
            this.$scope.deleteFile(callback, "html");
        } else {
            // The view and toast calls go through runOnUiThread because this result can arrive off
            // the main thread.
            activity.runOnUiThread(() -> {
                // The bucket answered: S3 backup is turned on.
                ((SettingsBinding2) activity.getActBinding()).darkModePref.setSwitch(true);
                ToastUtils.showToast(activity, activity.getString(R.string.confirm_ok));
            });
        }
    }

    public CloudCheckCallback(UniversalS3Client universalS3Client, CloudActivity cloudActivity) {
        this.$scope = universalS3Client;
        this.activity = cloudActivity;
    }
}
