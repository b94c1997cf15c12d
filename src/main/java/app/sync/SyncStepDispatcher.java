/*
 * Maps a numeric sync step to an action. Steps 1 and 4 start a full sync through startSync with
 * true or false. Steps 2 and 5 start a cloud task through startCloudTask with true or false. Step
 * 3 reports success unless upload is set. With upload set, steps 1, 2, 4 and 5 instead post a
 * confirmation dialog to the UI thread carrying a Function0 for that step. Any other number does
 * nothing.
 */
package app.sync;

import app.dialog.DialogUtils;
import app.base.BaseActivity;
import com.zallalin.now.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import com.zallalin.now.bean.SyncBean;

public final class SyncStepDispatcher {

    public final boolean upload;

    public final BaseActivity context;

    public final SyncBean cloudBean;

    public final SyncBean localBean;

    public SyncStepDispatcher(BaseActivity context, SyncBean cloudBean, SyncBean localBean, boolean upload) {
        this.upload = upload;
        this.context = context;
        this.cloudBean = cloudBean;
        this.localBean = localBean;
    }

    /**
     * The argument must be a Number, and its intValue picks the step, so 2.9 is handled as step 2.
     */
    public final void onStep(Object num) {
        handleStep(((Number) num).intValue());
    }

    // Runs the chosen step directly, or posts it to the UI thread when upload is set.
    private void handleStep(int step) {
        boolean upload = this.upload;
        SyncBean cloud = this.cloudBean;
        BaseActivity activity = this.context;
        SyncBean local = this.localBean;
        if (step != 1) {
            if (step != 2) {
                if (step == 3) {
                    if (upload) {
                        // With upload set, step 3 ends here and reports no result.
                        return;
                    }
                    SyncUtilsKt.notifyResult(activity, true, "");
                    return;
                } else if (step != 4) {
                    if (step != 5) {
                        // Any other step number, including 0 and negative values, is ignored.
                        return;
                    }
                    if (upload) {
                        activity.runOnUiThread(() -> confirm(activity, new StartSyncTask(activity, cloud)));
                        return;
                    }
                    SyncUtilsKt.startCloudTask(activity, false, cloud, SyncUtilsKt.getResultListener());
                    return;
                } else if (upload) {
                    activity.runOnUiThread(() -> confirm(activity, new SyncCloudAction(activity, cloud, local)));
                    return;
                } else {
                    SyncUtilsKt.startSync(activity, cloud, local, false);
                    return;
                }
            } else if (upload) {
                activity.runOnUiThread(() -> confirm(activity, new ProgressSyncAction(activity, cloud)));
                return;
            } else {
                SyncUtilsKt.startCloudTask(activity, true, cloud, SyncUtilsKt.getResultListener());
                return;
            }
        } else if (upload) {
            activity.runOnUiThread(() -> confirm(activity, new SyncTask(activity, cloud, local)));
            return;
        } else {
            SyncUtilsKt.startSync(activity, cloud, local, true);
            return;
        }
    }

    /** With upload set, each step asks first; the step's action runs on confirm. */
    private static void confirm(BaseActivity activity, Function0 action) {
        // The button labels are confirm then cancel. The two trailing lambdas do nothing and
        // return null.
        DialogUtils.showHintDialog(activity, activity.getString(R.string.warm_hint), activity.getString(R.string.sync_ask),
                CollectionsKt.listOf(activity.getString(R.string.confirm), activity.getString(R.string.cancel)),
                action, () -> null, () -> null);
    }
}
