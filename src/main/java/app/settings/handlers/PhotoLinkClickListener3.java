/*
 * One listener class serves five rows of the photo link settings screen, with kind picking the
 * row. Kind 0 opens the image manager URL in a viewer app. Kinds 1, 2, 3 and the default case open
 * an edit dialog and pass the entered text to a row-specific listener. The dialog's prefill is
 * empty whenever the row shows the not-set label. Otherwise it comes from AppSettings (cos_secret
 * for kind 1, oss_id for the default) or from the row's visible content (kinds 2 and 3).
 */
package app.settings.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$6;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$4;
import com.zallalin.now.modules.main.settings.GithubTokenNameListener;
import com.zallalin.now.modules.main.settings.GithubUserNameListener;

import app.dialog.DialogUtils;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLinkClickListener3 implements View.OnClickListener {
    /**
     * The row map is 0 for the image manager link, 1 for cosSecret, 2 for prefFourteenth and 3 for
     * prefSeventh. Any other value means prefTenth.
     */
    public final int kind;
    public final PhotoLinkActivity activity;

    public PhotoLinkClickListener3(PhotoLinkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PhotoLinkActivity activity = this.activity;
                int i = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.img_manager_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.img_manager_url)");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri parse = Uri.parse(string);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
                intent.setData(parse);
                // startActivity throws ActivityNotFoundException when no installed app handles
                // this URL.
                activity.startActivity(intent);
                return;
            case 1:
                PhotoLinkActivity activity2 = this.activity;
                int i2 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The dialog title reuses the row's own title, so the two always read the same.
                String title = ((app.binding.SettingsBinding4) activity2.getActBinding()).cosSecret.getTitle();
                String string2 = activity2.getString(R.string.not_setting);
                String contentt = ((app.binding.SettingsBinding4) activity2.getActBinding()).cosSecret.getContentt();
                String string3 = "";
                // The check compares the row's displayed content, not the stored value, against
                // the not-set label. For example, a row showing the not_setting text leaves
                // string3 as "" and opens an empty field.
                if (!Intrinsics.areEqual(string2, contentt)) {
                    // getString is static, but the shared instance is created first so it exists
                    // before settings are read.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    // The prefill comes from what was last saved under cos_secret, not from the
                    // row text.
                    string3 = AppSettings.getString("cos_secret");
                }
                // The entered text goes to PhotoLinkActivity$6; this listener stores nothing
                // itself.
                DialogUtils.showEditDialog(activity2, title, string3, new PhotoLinkActivity$6(activity2));
                return;
            case 2:
                PhotoLinkActivity activity3 = this.activity;
                int i3 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                String title3 = ((app.binding.SettingsBinding4) activity3.getActBinding()).prefFourteenth.getTitle();
                String string4 = activity3.getString(R.string.not_setting);
                String contentt2 = ((app.binding.SettingsBinding4) activity3.getActBinding()).prefFourteenth.getContentt();
                String string5 = "";
                if (!Intrinsics.areEqual(string4, contentt2)) {
                    // Unlike kind 1 and the default case, this prefill is the row's visible
                    // content, read again after the check.
                    string5 = ((app.binding.SettingsBinding4) activity3.getActBinding()).prefFourteenth.getContentt();
                }
                DialogUtils.showEditDialog(activity3, title3, string5, new GithubTokenNameListener(activity3));
                return;
            case 3:
                PhotoLinkActivity activity4 = this.activity;
                int i4 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                String contentt3 = ((app.binding.SettingsBinding4) activity4.getActBinding()).prefSeventh.getContentt();
                // Kind 3 takes its title from the git_name resource rather than from the row's
                // title.
                String string6 = activity4.getString(R.string.git_name);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.git_name)");
                // The same not-set rule applies here, but it runs after reading the content. A row
                // showing the not_setting label is replaced by an empty prefill.
                if (Intrinsics.areEqual(activity4.getString(R.string.not_setting), contentt3)) {
                    contentt3 = "";
                }
                DialogUtils.showEditDialog(activity4, string6, contentt3, new GithubUserNameListener(activity4));
                return;
            default:
                PhotoLinkActivity activity5 = this.activity;
                int i5 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                String title5 = ((app.binding.SettingsBinding4) activity5.getActBinding()).prefTenth.getTitle();
                String string7 = activity5.getString(R.string.not_setting);
                String contentt4 = ((app.binding.SettingsBinding4) activity5.getActBinding()).prefTenth.getContentt();
                String string8 = "";
                if (!Intrinsics.areEqual(string7, contentt4)) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    // As in kind 1, the saved oss_id is used only when the row is not showing the
                    // not-set label; otherwise the prefill stays "".
                    string8 = AppSettings.getString("oss_id");
                }
                // The entered text is handed to PhotoLinkActivity$4.
                DialogUtils.showEditDialog(activity5, title5, string8, new PhotoLinkActivity$4(activity5));
                return;
        }
    }
}
