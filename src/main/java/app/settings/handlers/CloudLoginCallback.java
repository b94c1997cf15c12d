/*
 * Handles the result of an Aliyun Drive sign-in on CloudActivity. On success it reads
 * backup_drive_id from the JSON result and saves it as aliyunpan_driveid. It then asks the drive
 * API to create a folder under "root" and sets the notification switch from whether a file object
 * comes back. On failure it turns the switch off and toasts the failure text. View changes are
 * posted with runOnUiThread, so this callback may be invoked from any thread.
 */
package app.settings.handlers;

import com.zallalin.now.modules.main.settings.CloudActivity;

import com.google.gson.JsonObject;
import util.ToastUtils;
import ElvaNor.AliyunUploadUtils;
import ElvaNor.CreateFolderCallback2;
import app.binding.SettingsBinding2;
import com.google.gson.JsonParser;
import com.zallalin.now.R;
import app.common.AppInfo;
import hashing.AppSettings;
import callback.ResultCallback;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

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
            // The result must be a JSON object with a string member backup_drive_id. A non-object
            // result or a missing member throws here, before anything is saved.
            String asString = ((JsonObject) JsonParser.parseString(result)).get("backup_drive_id").getAsString();
            // The shared settings singleton is created lazily, so it exists before its static
            // putString is used.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            Intrinsics.checkNotNullExpressionValue(asString, "backDriveId");
            AppSettings.putString("aliyunpan_driveid", asString);
            byte[] buffer = AliyunUploadUtils.chunkBuffer;
            // Once the app folder exists the switch shows whether Aliyun Drive backup is on.
            callback.Callback2<com.zallalin.now.bean.AliyunCreateFile> jsCallback = file -> activity.runOnUiThread(() -> ((SettingsBinding2) activity.getActBinding()).notifyPref.setSwitch(file != null));
            Lazy instanceDelegate = AppInfo.instanceDelegate;
            // CreateFolderCallback2 adapts the drive API response and passes the created file, or
            // null, to jsCallback. jsCallback turns that into the switch state.
            AliyunUploadUtils.AliyunFileApi.createFile(AppInfo.Helper.getInstance(), "folder", "root", null, new CreateFolderCallback2(jsCallback));
        } else {
            activity.runOnUiThread(() -> {
                ((SettingsBinding2) activity.getActBinding()).notifyPref.setSwitch(false);
                // The raw result string is appended to the failure message so the user sees the
                // error text returned by the call.
                ToastUtils.showToast(activity, activity.getString(R.string.confirm_fail) + result);
            });
        }
    }
}
