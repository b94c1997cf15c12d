package app.settings.handlers;

import com.zallalin.now.modules.main.settings.CloudActivity;

import com.google.gson.JsonObject;
import util.ToastUtils;
import aliyun.CreateFolderCallback;
import runnables.ShowErrorDialogRunnable;
import app.common.AppInfo;
import hashing.AppSettings;
import callback.ResultCallback;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * After a cloud login succeeds, saves the backup drive id and creates a root-level "folder". A
 * failure shows the error on the UI thread.
 */
public final class CloudLoginCallback implements ResultCallback {
    public final CloudActivity activity;

    public CloudLoginCallback(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        CloudActivity activity = this.activity;
        if (success) {
            // Throws if the result is not JSON or has no "backup_drive_id" field, and this
            // exception is not caught here.
            String asString = ((JsonObject) ToastUtils.parseJson(result)).get("backup_drive_id").getAsString();
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            Intrinsics.checkNotNullExpressionValue(asString, "backDriveId");
            // The drive id is stored before the folder is created.
            AppSettings.putString("aliyunpan_driveid", asString);
            byte[] buffer = AliyunUploadUtils.chunkBuffer;
            JsCallback jsCallback = new JsCallback(activity);
            Lazy instanceDelegate = AppInfo.instanceDelegate;
            AliyunUploadUtils.AliyunFileApi.createFile(AppInfo.Helper.getInstance(), "folder", "root", null, new CreateFolderCallback(jsCallback));
        } else {
            activity.runOnUiThread(new ShowErrorDialogRunnable(activity, 5, result));
        }
    }
}
