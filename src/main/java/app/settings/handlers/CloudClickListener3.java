/*
 * Handles the cloud screen's row clicks by a type number fixed when the listener is built. Types 0
 * and 2 either turn a provider switch off or start that provider's browser sign-in. Types 1 and 3
 * open an edit dialog filled with the row's current value. Sign-in pages open in WebActivity
 * through the activity's result launcher, so the result comes back to the activity. Type 2 first
 * stores a random value on the activity, which must still be there when that result returns.
 */
package app.settings.handlers;

import android.content.Intent;
import android.view.View;

import java.util.UUID;

import app.binding.SettingsBinding2;
import app.dialog.DialogUtils;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.QnyBucketListener;
import com.zallalin.now.modules.main.settings.S3EndpointListener;
import com.zallalin.now.modules.web.WebActivity;
import hashing.AppSettings;

/**
 * Clicks of the cloud screen's rows that CloudActivity hands over by number: 0 the Baidu Netdisk
 * switch, 1 the S3 endpoint row, 2 the Aliyun Drive switch, 3 the S3 bucket row.
 * A switch that is on is turned off; turning one on opens the service's sign-in page in WebActivity,
 * whose redirect comes back to CloudActivity's result launcher (CallbackHandler stores the token).
 */
public final class CloudClickListener3 implements View.OnClickListener {
    public final CloudActivity activity;
    public final int type;

    public CloudClickListener3(CloudActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        CloudActivity activity = this.activity;
        // The activity's binding is assumed to be a SettingsBinding2. Any other binding fails this
        // cast on the first click.
        SettingsBinding2 binding = (SettingsBinding2) activity.getActBinding();
        switch (this.type) {
            case 0: {
                // A checked switch is only unchecked here and no sign-in starts. Reconnecting
                // takes a second tap, which then reaches the sign-in branch.
                if (binding.soundPref.checked) {
                    binding.soundPref.setSwitch(false);
                    return;
                }
                // The base comes from settings with a default, so an override changes only the
                // host part. The query asks for the token directly in the redirect
                // (response_type=token).
                String url = AppSettings.getString("baidupan_oauth_url", "https://openapi.baidu.com")
                        + "/oauth/2.0/authorize?response_type=token&client_id=YOUR_APP_KEY"
                        + "&redirect_uri=oob&scope=basic,netdisk&display=mobile";
                openSignIn(activity, url);
                return;
            }
            case 1: {
                String content = binding.fontPref.getContentt();
                // When the row still shows its hint text, the dialog opens empty instead of filled
                // with the hint.
                if (activity.getString(R.string.s3_endpoint_hint).equals(content)) {
                    content = "";
                }
                // The edited text goes to S3EndpointListener, which decides what is stored.
                DialogUtils.showEditDialog(activity, binding.fontPref.getTitle(), content, new S3EndpointListener(activity));
                return;
            }
            case 2: {
                if (binding.notifyPref.checked) {
                    binding.notifyPref.setSwitch(false);
                    return;
                }
                // The code verifier of the sign-in (sent as a plain challenge here and as the
                // verifier with the returned code, see CallbackHandler).
                activity.random = UUID.randomUUID().toString().replace("-", "")
                        + UUID.randomUUID().toString().replace("-", "");
                // This uses the code flow with a plain challenge, so the challenge sent equals the
                // stored value. Two UUIDs with their dashes removed give 32 + 32 = 64 hex
                // characters.
                String url = AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com")
                        + "/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=now://com.zallalin.aliyunpan"
                        + "&scope=user:base,file:all:read,file:all:write&response_type=code"
                        + "&code_challenge=" + activity.random + "&code_challenge_method=plain";
                openSignIn(activity, url);
                return;
            }
            // Every type other than 0, 1 and 2 lands here. This branch serves the bucket row, type
            // 3.
            default: {
                String content = binding.versionPref.getContentt();
                // The not-set placeholder is cleared in the same way as the endpoint hint above.
                if (activity.getString(R.string.not_setting).equals(content)) {
                    content = "";
                }
                DialogUtils.showEditDialog(activity, binding.versionPref.getTitle(), content, new QnyBucketListener(activity));
            }
        }
    }

    private static void openSignIn(CloudActivity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", activity.getString(R.string.cloud_backup));
        // Launching through the registered launcher rather than startActivity is what routes the
        // sign-in result back to the activity.
        activity.resultLauncher.launch(intent);
    }
}
