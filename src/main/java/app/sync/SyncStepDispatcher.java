package app.sync;

import app.backup3.BackupStepTask;
import app.backup3.BackupTask;
import app.base.BaseActivity;
import callback.Callback2;
import app.steps.CloudStepTask;
import com.zallalin.now.bean.SyncBean;

public final class SyncStepDispatcher implements Callback2 {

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

    @Override
    public final void onStep(Object num) {
        // The step arrives boxed, so any Number works; only 1 to 5 do anything.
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
                // Step 3 reports success only when not uploading; with upload set it does nothing.
                if (step == 3) {
                    if (upload) {
                        return;
                    }
                    SyncUtilsKt.notifyResult(activity, true, "");
                    return;
                } else if (step != 4) {
                    // Any step outside 1 to 5 is ignored.
                    if (step != 5) {
                        return;
                    }
                    if (upload) {
                        activity.runOnUiThread(new BackupStepTask(activity, 2, cloud));
                        return;
                    }
                    SyncUtilsKt.startCloudTask(activity, false, cloud, SyncUtilsKt.getResultListener());
                    return;
                } else if (upload) {
                    activity.runOnUiThread(new BackupTask(activity, cloud, local, 1));
                    return;
                } else {
                    SyncUtilsKt.startSync(activity, cloud, local, false);
                    return;
                }
            } else if (upload) {
                activity.runOnUiThread(new CloudStepTask(activity, 3, cloud));
                return;
            } else {
                // Step 2 passes true to startCloudTask, while step 5 passes false.
                SyncUtilsKt.startCloudTask(activity, true, cloud, SyncUtilsKt.getResultListener());
                return;
            }
        } else if (upload) {
            activity.runOnUiThread(new androidx.emoji2.text.Iu4e28iL_2(activity, cloud, local, 1));
            return;
        } else {
            // Steps 1 and 4 both start the sync and differ only in the last flag, true for 1 and
            // false for 4.
            SyncUtilsKt.startSync(activity, cloud, local, true);
            return;
        }
    }
}
