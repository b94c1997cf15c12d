/*
 * Saves the endpoint entered for the S3-style storage under "s3_endpoint" and shows it on the
 * endpoint row. The value stored and the value shown come from the same variable, so they always
 * match. An empty value makes the row show the endpoint hint instead of "not set".
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;
import kotlin.text.StringsKt;

import com.zallalin.now.R;

public final class S3EndpointListener implements Callback2 {
    public final CloudActivity cloudActivity;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        String substring;
        // keeps only the region part of a full provider host name
        if (StringsKt.startsWith(str, "oss-", false) && StringsKt.startsWith(str, ".aliyuncs.com", false)) {
            substring = str.substring(StringsKt.indexOf(str, "oss-", 0, false) + 4, StringsKt.indexOf(str, ".aliyuncs.com", 0, false));
        } else if (StringsKt.startsWith(str, ".s3.", false) && StringsKt.startsWith(str, ".qiniucs.com", false)) {
            substring = str.substring(StringsKt.indexOf(str, ".s3.", 0, false) + 4, StringsKt.indexOf(str, ".qiniucs.com", 0, false));
        } else {
            substring = str;
        }
        ((SettingsBinding2) cloudActivity.getActBinding()).fontPref.setContent(TextUtils.isEmpty(substring) ? cloudActivity.getString(R.string.s3_endpoint_hint) : substring);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // An empty result is still written, which clears the saved endpoint.
        AppSettings.putValue("s3_endpoint", substring);
    }

    public S3EndpointListener(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
