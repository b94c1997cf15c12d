/*
 * Reacts to a storage type being picked by its displayed label. The label sets the title of the
 * endpoint row and is shown on the type row. It saves nothing: it only updates the two rows that
 * setupView fills from the stored type.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;

import com.zallalin.now.R;

public final class S3TypeListener implements Callback2 {
    public final CloudActivity cloudActivity;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        // Matching uses the localized labels, so the picked text must equal one of these strings
        // exactly; TextUtils.equals is false for null input.
        if (TextUtils.equals(str, cloudActivity.getString(R.string.aliyun))) {
            ((SettingsBinding2) cloudActivity.getActBinding()).fontPref.setTopic("Endpoint");
        } else if (TextUtils.equals(str, cloudActivity.getString(R.string.tencent))) {
            ((SettingsBinding2) cloudActivity.getActBinding()).fontPref.setTopic(cloudActivity.getString(R.string.cos_address));
        } else if (TextUtils.equals(str, cloudActivity.getString(R.string.qiniuyun))) {
            ((SettingsBinding2) cloudActivity.getActBinding()).fontPref.setTopic(cloudActivity.getString(R.string.qny_system_domain));
        } else {
            ((SettingsBinding2) cloudActivity.getActBinding()).fontPref.setTopic(cloudActivity.getString(R.string.s3_endpoint));
        }
        ((SettingsBinding2) cloudActivity.getActBinding()).cachePref.setContent(TextUtils.isEmpty(str) ? cloudActivity.getString(R.string.not_setting) : str);
    }

    public S3TypeListener(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
