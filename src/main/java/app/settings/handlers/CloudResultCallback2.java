/*
 * Reacts to a cloud drive request result. On success it reloads drive information through
 * CloudActivity.loadDriveInfo. Otherwise it posts a ShowErrorRunnable carrying the result text.
 */
package app.settings.handlers;

import com.zallalin.now.modules.main.settings.CloudActivity;

import callback.ResultCallback;
import dalnobex.ShowErrorRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class CloudResultCallback2 implements ResultCallback {
    public final CloudActivity activity;

    public CloudResultCallback2(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        CloudActivity activity = this.activity;
        // Both branches post their work to the UI thread, so callers may deliver the result from
        // any thread.
        if (success) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CloudActivity.loadDriveInfo(activity);
                }
            });
        } else {
            activity.runOnUiThread(new ShowErrorRunnable(activity, 5, result));
        }
    }
}
