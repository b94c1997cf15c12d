/*
 * One click listener serves four settings rows on the photo link screen, and the type given at
 * construction picks the row. Each branch takes a dialog title and a starting value, then opens an
 * edit dialog with a listener built from the activity. Case 0 prefills from the value stored under
 * "cos_id" and case 1 from "qny_id". Case 2 and the default branch prefill from the row's
 * displayed content instead. In every branch a row showing the not-set text opens with an empty
 * prefill.
 */
package app.settings.handlers;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$15;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$3;
import com.zallalin.now.modules.main.settings.OssFolderListener;
import com.zallalin.now.modules.main.settings.QnyIdListener;

import app.binding.SettingsBinding4;
import app.dialog.DialogUtils;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLinkClickListener5 implements View.OnClickListener {
    // Selects which setting this listener edits.
    public final int type;
    public final PhotoLinkActivity activity;

    public PhotoLinkClickListener5(PhotoLinkActivity photoLinkActivity, int i) {
        this.type = i;
        this.activity = photoLinkActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoLinkActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String title = ((SettingsBinding4) activity.getBinding()).prefSecond.getTitle();
                // The prefill starts blank, and the stored id is read only when the row shows
                // something other than the not-set text.
                String cosId = "";
                if (!Intrinsics.areEqual(activity.getString(R.string.not_setting), ((SettingsBinding4) activity.getBinding()).prefSecond.getContentt())) {
                    // The AppSettings singleton is created on first use so the non-null check
                    // after it passes.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    cosId = AppSettings.getString("cos_id");
                }
                DialogUtils.showEditDialog(activity, title, cosId, new PhotoLinkActivity$3(activity));
                return;
            case 1:
                int i2 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String title2 = ((SettingsBinding4) activity.getBinding()).prefFifteenth.getTitle();
                // This follows the same pattern as case 0, using the fifteenth row and the
                // "qny_id" key.
                String qnyId = "";
                if (!Intrinsics.areEqual(activity.getString(R.string.not_setting), ((SettingsBinding4) activity.getBinding()).prefFifteenth.getContentt())) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    qnyId = AppSettings.getString("qny_id");
                }
                DialogUtils.showEditDialog(activity, title2, qnyId, new QnyIdListener(activity));
                return;
            case 2:
                int i3 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Case 2 prefills from the row's shown content rather than AppSettings. Its dialog
                // title is the folder-name string, not the row title.
                String folderName = ((SettingsBinding4) activity.getBinding()).prefSixth.getContentt();
                String string3 = activity.getString(R.string.folder_name);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.folder_name)");
                if (Intrinsics.areEqual(activity.getString(R.string.not_setting), folderName)) {
                    folderName = "";
                }
                DialogUtils.showEditDialog(activity, string3, folderName, new PhotoLinkActivity$15(activity));
                return;
            default:
                int i4 = PhotoLinkActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String title4 = ((SettingsBinding4) activity.getBinding()).prefEleventh.getTitle();
                // The default branch follows case 2 but uses the row's own title. Any type other
                // than 0, 1 or 2 lands here.
                String contentt = ((SettingsBinding4) activity.getBinding()).prefEleventh.getContentt();
                if (Intrinsics.areEqual(activity.getString(R.string.not_setting), ((SettingsBinding4) activity.getBinding()).prefEleventh.getContentt())) {
                    contentt = "";
                }
                DialogUtils.showEditDialog(activity, title4, contentt, new OssFolderListener(activity));
                return;
        }
    }
}
