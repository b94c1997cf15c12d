/*
 * Handles clicks on the photo link settings screen, chosen by the type index. Types 0, 1 and 2
 * each open an edit dialog for one text preference: prefFirst, prefSixteenth or prefThirteenth.
 * Each dialog is titled from its row and prefilled with the row's displayed text, and saves
 * through PhotoLinkActivity$13, QnyFolderListener or PhotoLinkActivity$11. Any other type toggles
 * switchSecond. Turning it off happens at once and stores "gitee_open" as false. Turning it on
 * first shows a confirm dialog whose actions are PhotoLinkActivity$16, $17 and $7.
 */
package app.settings.handlers;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$11;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$13;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$16;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$17;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$7;
import com.zallalin.now.modules.main.settings.QnyFolderListener;

import app.binding.SettingsBinding4;
import app.dialog.DialogUtils;
import hashing.AppSettings;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLinkClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 pick one of the three text preferences. Every other value acts on the switch.
     */
    public final int type;
    public final PhotoLinkActivity activity;

    public PhotoLinkClickListener(PhotoLinkActivity photoLinkActivity, int i) {
        this.type = i;
        this.activity = photoLinkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String contentText;
        int i = this.type;
        PhotoLinkActivity photoLinkActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity, "this$0");
                String title = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefFirst.getTitle();
                // While the row shows the not-set placeholder, the dialog starts empty. Otherwise
                // it is prefilled with the text the row displays, not with a value read from
                // AppSettings.
                if (Intrinsics.areEqual(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefFirst.getContentt())) {
                    contentText = "";
                } else {
                    contentText = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefFirst.getContentt();
                }
                DialogUtils.showEditDialog(photoLinkActivity, title, contentText, new PhotoLinkActivity$13(photoLinkActivity));
                return;
            // Same placeholder rule as case 0, applied to prefSixteenth.
            case 1:
                int i3 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity, "this$0");
                String title2 = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSixteenth.getTitle();
                if (Intrinsics.areEqual(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSixteenth.getContentt())) {
                    contentText = "";
                } else {
                    contentText = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSixteenth.getContentt();
                }
                DialogUtils.showEditDialog(photoLinkActivity, title2, contentText, new QnyFolderListener(photoLinkActivity));
                return;
            // Same placeholder rule as case 0, applied to prefThirteenth.
            case 2:
                int i4 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity, "this$0");
                String title3 = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefThirteenth.getTitle();
                if (Intrinsics.areEqual(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefThirteenth.getContentt())) {
                    contentText = "";
                } else {
                    contentText = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefThirteenth.getContentt();
                }
                DialogUtils.showEditDialog(photoLinkActivity, title3, contentText, new PhotoLinkActivity$11(photoLinkActivity));
                return;
            // Reached for any type outside 0 to 2, for example 3.
            default:
                int i5 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(photoLinkActivity, "this$0");
                // Only the off direction skips confirmation. When the switch is checked, it is
                // cleared before the setting is written.
                if (((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.checked) {
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.setSwitch(false);
                    // Creates the AppSettings singleton on first use before "gitee_open" is
                    // stored.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putBoolean("gitee_open", false);
                    return;
                }
                // In the unchecked case, this branch neither flips the switch nor writes
                // "gitee_open". It only shows the warm hint and gitee hint texts.
                String string = photoLinkActivity.getString(R.string.warm_hint);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
                String string2 = photoLinkActivity.getString(R.string.gitee_hint);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.gitee_hint)");
                String string3 = photoLinkActivity.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
                // The button list holds a single label, the confirm text.
                DialogUtils.showThreeButtonDialog(photoLinkActivity, string, string2, CollectionsKt.arrayListOf(new String[]{string3}), new PhotoLinkActivity$16(photoLinkActivity), PhotoLinkActivity$17.INSTANCE, PhotoLinkActivity$7.INSTANCE);
                return;
        }
    }
}
