/*
 * Handles clicks on the cloud settings screen by opening an edit dialog, chosen by the type index.
 * Type 0 edits the S3 secret: the title comes from updatePref, and the dialog is prefilled with
 * the stored "s3_secret" value, or left blank while the row still shows the not-set text. Any
 * other type edits the folder path, which is prefilled from accountPref with a trailing slash
 * added. The entered text goes to S3SecretListener or AliyunFolderListener.
 */
package app.settings.handlers;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.AliyunFolderListener;
import com.zallalin.now.modules.main.settings.S3SecretListener;

import app.binding.SettingsBinding2;
import app.dialog.DialogUtils;
import kotlin.text.StringsKt;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class CloudClickListener implements View.OnClickListener {
    /**
     * 0 edits the S3 secret, and every other value edits the folder path.
     */
    public final int type;
    public final CloudActivity activity;

    public CloudClickListener(CloudActivity cloudActivity, int i) {
        this.type = i;
        this.activity = cloudActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String contentText;
        int request_code = this.type;
        CloudActivity this$0 = this.activity;
        switch (request_code) {
            case 0:
                int requestCode = CloudActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String title = ((SettingsBinding2) this$0.getActBinding()).updatePref.getTitle();
                // If the row still shows the localized not-set placeholder, the dialog starts
                // empty instead of showing the placeholder as a value.
                if (Intrinsics.areEqual(this$0.getString(R.string.not_setting), ((SettingsBinding2) this$0.getActBinding()).updatePref.getContentt())) {
                    contentText = "";
                } else {
                    // Creates the AppSettings singleton on first use before the stored secret is
                    // read. The value comes from settings, not from the row text.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    contentText = AppSettings.getString("s3_secret");
                }
                DialogUtils.showEditDialog(this$0, title, contentText, new S3SecretListener(this$0));
                return;
            default:
                int requestCode2 = CloudActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                contentText = ((SettingsBinding2) this$0.getActBinding()).accountPref.getContentt();
                String string = this$0.getString(R.string.aliyunfolder);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.aliyunfolder)");
                // The check is case-sensitive (ignoreCase false). For example, "photos" becomes
                // "photos/", "photos/" is unchanged, and an empty string becomes "/".
                DialogUtils.showEditDialog(this$0, string, !StringsKt.endsWith(contentText, "/", false) ? contentText.concat("/") : contentText, new AliyunFolderListener(this$0));
                return;
        }
    }
}
