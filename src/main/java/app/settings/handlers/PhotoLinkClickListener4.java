/*
 * Handles five kinds of tap on the photo link settings screen, chosen by clickType. Types 0 and 1
 * each drive a switch. If the switch is on, the tap turns it off and stores 'gitee_open' as false.
 * If it is off, a hint dialog with a single confirm button is shown, and the switch is not changed
 * here. Type 2, type 3 and any other value open edit dialogs for 'github_token_name', the CDN name
 * and 'oss_secret'. Each dialog hands its result to its own listener bound to the activity.
 */
package app.settings.handlers;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$14;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$2;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$17;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$5;
import com.zallalin.now.modules.main.settings.OssSecretListener;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$7;
import com.zallalin.now.modules.main.settings.PhotoUploadAction;
import com.zallalin.now.modules.main.settings.GithubTokenNameListener;
import com.zallalin.now.modules.main.settings.GithubCdnNameListener;

import app.binding.SettingsBinding4;
import app.dialog.DialogUtils;
import androidx.viewbinding.ViewBindings;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

// PhotoLinkActivity 点击处理
public final class PhotoLinkClickListener4 implements View.OnClickListener {
    /**
     * 0 and 1 select the two switches, 2 the token name, 3 the CDN name, and any other value,
     * negatives included, the secret editor.
     */
    public final int clickType;
    public final PhotoLinkActivity activity;
    @Override
    public final void onClick(View view) {
        // Shared empty prefill for case 2 and the default case. It is replaced only when the row
        // shows a value other than the not-set placeholder.
        String str = "";
        switch (this.clickType) {
            case 0:
                PhotoLinkActivity photoLinkActivity = this.activity;
                int i = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity, "this$0");
                // Turning off needs no confirmation. Turning on goes through the dialog, whose
                // confirm action is PhotoUploadAction and whose other two callbacks are fixed
                // singleton instances.
                if (((SettingsBinding4) photoLinkActivity.getActBinding()).switchThird.checked) {
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchThird.setSwitch(false);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    // Both switch branches write false to this one shared key, so turning off
                    // either switch clears it.
                    AppSettings.putBoolean("gitee_open", false);
                    return;
                }
                String string = photoLinkActivity.getString(R.string.warm_hint);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
                String string2 = photoLinkActivity.getString(R.string.gitee_hint);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.gitee_hint)");
                String string3 = photoLinkActivity.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
                DialogUtils.showThreeButtonDialog(photoLinkActivity, string, string2, CollectionsKt.listOf(new String[]{string3}), new PhotoUploadAction(photoLinkActivity), PhotoLinkActivity$5.INSTANCE, PhotoLinkActivity$2.INSTANCE);
                return;
            case 1:
                PhotoLinkActivity photoLinkActivity2 = this.activity;
                int i2 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity2, "this$0");
                // Same flow as case 0 but for switchFirst, with PhotoLinkActivity$14 bound to the
                // activity as the confirm action.
                if (((SettingsBinding4) photoLinkActivity2.getActBinding()).switchFirst.checked) {
                    ((SettingsBinding4) photoLinkActivity2.getActBinding()).switchFirst.setSwitch(false);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putBoolean("gitee_open", false);
                    return;
                }
                String string4 = photoLinkActivity2.getString(R.string.warm_hint);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.warm_hint)");
                String string5 = photoLinkActivity2.getString(R.string.gitee_hint);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.gitee_hint)");
                String string6 = photoLinkActivity2.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.confirm)");
                DialogUtils.showThreeButtonDialog(photoLinkActivity2, string4, string5, CollectionsKt.listOf(new String[]{string6}), new PhotoLinkActivity$14(photoLinkActivity2), PhotoLinkActivity$7.INSTANCE, PhotoLinkActivity$17.INSTANCE);
                return;
            case 2:
                PhotoLinkActivity photoLinkActivity3 = this.activity;
                int i3 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity3, "this$0");
                // The displayed text is used only to detect the R.string.not_setting placeholder.
                // The dialog is prefilled from storage, not from what the row shows.
                String contentt = ((SettingsBinding4) photoLinkActivity3.getActBinding()).prefFourteenth.getContentt();
                String string7 = photoLinkActivity3.getString(R.string.gittoken);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.gittoken)");
                if (!Intrinsics.areEqual(photoLinkActivity3.getString(R.string.not_setting), contentt)) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    str = AppSettings.getString("github_token_name");
                }
                DialogUtils.showEditDialog(photoLinkActivity3, string7, str, new GithubTokenNameListener(photoLinkActivity3));
                return;
            case 3:
                PhotoLinkActivity photoLinkActivity4 = this.activity;
                int i4 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity4, "this$0");
                String contentt2 = ((SettingsBinding4) photoLinkActivity4.getActBinding()).prefEighth.getContentt();
                String string8 = photoLinkActivity4.getString(R.string.githubcdn);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.githubcdn)");
                // Unlike case 2, the prefill here is the row's displayed text itself, with the
                // placeholder mapped to empty. For example, a row showing the not_setting text
                // opens an empty dialog, and a row showing 'abc' opens with 'abc'.
                DialogUtils.showEditDialog(photoLinkActivity4, string8, Intrinsics.areEqual(photoLinkActivity4.getString(R.string.not_setting), contentt2) ? "" : contentt2, new GithubCdnNameListener(photoLinkActivity4));
                return;
            default:
                PhotoLinkActivity photoLinkActivity5 = this.activity;
                int i5 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity5, "this$0");
                // The dialog heading is taken from the row, so it always matches prefTwelfth's
                // label.
                String title = ((SettingsBinding4) photoLinkActivity5.getActBinding()).prefTwelfth.getTitle();
                // As in case 2, a value that is set is prefilled from the stored 'oss_secret'
                // entry rather than from the row's displayed text.
                if (!Intrinsics.areEqual(photoLinkActivity5.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity5.getActBinding()).prefTwelfth.getContentt())) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    str = AppSettings.getString("oss_secret");
                }
                DialogUtils.showEditDialog(photoLinkActivity5, title, str, new OssSecretListener(photoLinkActivity5));
                return;
        }
    }

    public PhotoLinkClickListener4(PhotoLinkActivity photoLinkActivity, int i) {
        this.clickType = i;
        this.activity = photoLinkActivity;
    }
}
