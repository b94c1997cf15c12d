/*
 * Finishes an HTML restore according to type. Type 0 and any value other than 1 dismiss the
 * loading indicator, show the restore_mht_success text as a toast and report that text with true
 * to the listener. Type 1 instead posts a RestoreSuccessRunnable of type 1 to the UI thread.
 */
package ElvaNor;

import app.cloud.backup.RestoreSuccessRunnable;

import android.app.Activity;

import com.zallalin.now.R;

import application.BaseApplication;
import app.base.BaseActivity;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import util.ToastUtils;

public final class RestoreCompleteTask implements Runnable {
    public final int type;
    public final Activity activity;
    public final ResultCallback listener;

    /**
     * The argument order differs from the field order: the activity comes first and the type last,
     * as in the completion listener that passes 0.
     */
    public RestoreCompleteTask(Activity activity, ResultCallback listener, int type) {
        this.type = type;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int i = this.type;
        ResultCallback resultCallback = this.listener;
        Activity activity = this.activity;
        // Case 0 and the default case run identical steps, so only type 1 changes the behaviour.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "$context");
                // Requires a BaseActivity, because the cast that follows throws for any other
                // Activity.
                Intrinsics.checkNotNullParameter(resultCallback, "$listener");
                ((BaseActivity) activity).dismissLoading();
                String string = BaseApplication.Companion.getInstance().getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance…ring.restore_mht_success)");
                ToastUtils.showToast(activity, string);
                // The toast text comes from the application and the reported text from the
                // activity, both read from the same resource.
                String string2 = activity.getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.restore_mht_success)");
                // The listener is called on the thread that runs this task, which is the UI thread
                // when the task is posted through runOnUiThread.
                resultCallback.onResult(string2, true);
                return;
            case 1:
                // hands the completion over to the UI thread
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(resultCallback, "$listener");
                activity.runOnUiThread(new RestoreSuccessRunnable(activity, resultCallback, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(resultCallback, "$listener");
                ((BaseActivity) activity).dismissLoading();
                String string3 = BaseApplication.Companion.getInstance().getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string3, "BaseApplication.instance…ring.restore_mht_success)");
                ToastUtils.showToast(activity, string3);
                String string4 = activity.getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.restore_mht_success)");
                resultCallback.onResult(string4, true);
                return;
        }
    }
}
