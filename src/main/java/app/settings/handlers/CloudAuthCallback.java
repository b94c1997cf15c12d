/*
 * Handles the reply to a cloud drive token request. On success it parses the JSON reply, stores
 * its access_token under aliyunpan_token and posts a drive information request whose result goes
 * to a CloudLoginCallback. On failure it shows the raw result text as a toast on the UI thread.
 */
package app.settings.handlers;

import com.zallalin.now.modules.main.settings.CloudActivity;

import ElvaNor.AliyunUploadUtils;
import callback.ResultCallback;
import kotlin.collections.MapsKt;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import util.ToastUtils;

public final class CloudAuthCallback implements ResultCallback {
    public final CloudActivity activity;

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        CloudActivity activity = this.activity;
        if (success) {
            JsonObject resObj = (JsonObject) JsonParser.parseString(result);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // A reply without access_token makes get return null, so this call throws before
            // anything is saved or posted.
            AppSettings.putString("aliyunpan_token", resObj.get("access_token").getAsString());
            CloudLoginCallback callback = new CloudLoginCallback(activity);
            activity.getClass();
            byte[] buffer = AliyunUploadUtils.chunkBuffer;
            // The base URL is read from settings under aliyunpan_api_url with a built-in default,
            // and the drive info path is appended to it.
            AliyunUploadUtils.AliyunFileApi.post(callback, AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/adrive/v1.0/user/getDriveInfo", MapsKt.emptyMap(), true);
        } else {
            activity.runOnUiThread(() -> ToastUtils.show(activity, result));
        }
    }

    public CloudAuthCallback(CloudActivity activity) {
        this.activity = activity;
    }
}
