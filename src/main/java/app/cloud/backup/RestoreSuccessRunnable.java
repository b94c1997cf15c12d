/*
 * Finishes a successful restore on the given activity: it hides the loading indicator, shows a
 * toast with the restore-success text and then reports that same text to the listener with true.
 * The kind value picks one of three switch branches, but all three run the same steps, so every
 * kind gives the same result.
 */
package app.cloud.backup;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.zallalin.now.R;

import callback.ResultCallback;

import app.base.BaseActivity;

import application.BaseApplication;

public final class RestoreSuccessRunnable implements Runnable {
    public final int $kind;
    public final Activity context;
    public final ResultCallback listener;

    /**
     * kind is stored as given; any value other than 0 or 1 takes the default branch.
     */
    public RestoreSuccessRunnable(Activity activity, ResultCallback resultCallback, int kind) {
        this.$kind = kind;
        this.context = activity;
        this.listener = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$kind;
        ResultCallback listener = this.listener;
        Activity activity = this.context;
        switch (i) {
            case 0:
                // These checks throw if the activity or listener is null, before any UI work
                // starts.
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                ((BaseActivity) activity).dismissLoading();
                // The toast text is looked up through the application context, while the text
                // reported to the listener comes from the activity; both use the same string
                // resource.
                String message = BaseApplication.instance.getContext().getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(message, "BaseApplication.instance\u2026ring.restore_mht_success)");
                ToastUtils.showToast(activity, message);
                String string = activity.getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.restore_mht_success)");
                // The listener is called only after the toast has been shown.
                listener.onResult(string, true);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                ((BaseActivity) activity).dismissLoading();
                String message1 = BaseApplication.instance.getContext().getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(message1, "BaseApplication.instance\u2026ring.restore_mht_success)");
                ToastUtils.showToast(activity, message1);
                String string1 = activity.getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string1, "context.getString(R.string.restore_mht_success)");
                listener.onResult(string1, true);
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                ((BaseActivity) activity).dismissLoading();
                String message2 = BaseApplication.instance.getContext().getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(message2, "BaseApplication.instance\u2026ring.restore_mht_success)");
                ToastUtils.showToast(activity, message2);
                String string2 = activity.getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.restore_mht_success)");
                listener.onResult(string2, true);
                break;
        }
    }
}
