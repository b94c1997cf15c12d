/*
 * Receives the outcome of a cloud operation. It posts the success flag, the activity and the
 * result text to the activity's UI thread as a UiUpdateTask, so any view work happens there.
 */
package app.settings.handlers;

import com.zallalin.now.modules.main.settings.CloudActivity;

import app.sync.UiUpdateTask;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CloudResultCallback implements ResultCallback {
    public final CloudActivity activity;

    public CloudResultCallback(CloudActivity cloudActivity) {
        this.activity = cloudActivity;
    }

    @Override // app.callback.ResultCallback
    public final void onResult(String str, boolean z) {
        // A null result throws here before anything is posted.
        Intrinsics.checkNotNullParameter(str, "result");
        CloudActivity this$0 = this.activity;
        this$0.runOnUiThread(new UiUpdateTask(z, this$0, str));
    }
}
