/*
 * Handles two kinds of tap on the cloud settings screen, chosen by the clickType given at
 * construction. Type 0 opens an edit dialog for the S3 access value and hands the entered text to
 * S3AccessListener. Any other type opens the address in R.string.data_manager_url through an
 * ACTION_VIEW intent.
 */
package app.settings.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.S3AccessListener;

import app.binding.SettingsBinding2;
import app.dialog.DialogUtils;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

// CloudActivity 点击回调
public final class CloudActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed for the listener's lifetime: 0 opens the access
     * editor, and any other value, negatives included, opens the link.
     */
    public final int clickType;
    public final CloudActivity activity;
    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                CloudActivity cloudActivity = this.activity;
                int i = CloudActivity.defaultValue;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                String title = ((SettingsBinding2) cloudActivity.getActBinding()).clearPref.getTitle();
                String string;
                // When clearPref shows the R.string.not_setting text, the dialog starts empty.
                // Otherwise it starts with the saved 's3_access' value rather than the text the
                // row displays.
                if (Intrinsics.areEqual(cloudActivity.getString(R.string.not_setting), ((SettingsBinding2) cloudActivity.getActBinding()).clearPref.getContentt())) {
                    string = "";
                } else {
                    // The singleton is created on first use so that the null check below cannot
                    // fail.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    string = AppSettings.getString("s3_access");
                }
                DialogUtils.showEditDialog(cloudActivity, title, string, new S3AccessListener(cloudActivity));
                return;
            default:
                CloudActivity cloudActivity2 = this.activity;
                int i2 = CloudActivity.defaultValue;
                Intrinsics.checkNotNullParameter(cloudActivity2, "this$0");
                String string2 = cloudActivity2.getString(R.string.data_manager_url);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.data_manager_url)");
                // No package or component is set, so the system picks the app that handles the
                // URL; startActivity throws ActivityNotFoundException if no app can.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri parse = Uri.parse(string2);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
                intent.setData(parse);
                cloudActivity2.startActivity(intent);
                return;
        }
    }
    public CloudActionClickListener(CloudActivity cloudActivity, int i) {
        this.clickType = i;
        this.activity = cloudActivity;
    }
}
