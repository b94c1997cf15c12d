/*
 * Handles clicks on four rows of the photo link settings screen, chosen by index. Three rows open
 * an edit dialog titled after the row and prefilled with its current value, or with an empty field
 * whenever the row shows the not_setting placeholder. Index 1 prefills from the stored qny_secret
 * value instead of the row text. Index 2 toggles switchFourth: switching off is saved at once,
 * while switching on only shows a hint dialog.
 */
package app.settings.handlers;

import kotlin.collections.CollectionsKt;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.binding.SettingsBinding4;
import app.dialog.DialogUtils;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import com.zallalin.now.modules.main.settings.PhotoUploadFullAction;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$17;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$2;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$1;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$10;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity$8;
import hashing.AppSettings;
import androidx.viewbinding.ViewBindings;

public final class PhotoLinkClickListener2 implements View.OnClickListener {

	public final PhotoLinkActivity activity;

	public final int index;

	public PhotoLinkClickListener2(PhotoLinkActivity photoLinkActivity, int i) {

		this.index = i;
		this.activity = photoLinkActivity;
	}

	@Override
	public final void onClick(View view) {

		int i = this.index;
		// Fallback prefill for cases 0 and 1 when the row shows the placeholder.
		String str = "";
		PhotoLinkActivity as = this.activity;

		switch (i) {
			case 0:
				int i6 = PhotoLinkActivity.defaultValue;
				Intrinsics.checkNotNullParameter(as, "this$0");
				// Compares the row content with the not_setting string: if they are equal the
				// field starts empty, otherwise the content is used as the starting text.
				DialogUtils.showEditDialog(as, ((SettingsBinding4) as.getActBinding()).prefThird.getTitle(), !Intrinsics.areEqual(as.getString(R.string.not_setting), ((SettingsBinding4) as.getActBinding()).prefThird.getContentt()) ? ((SettingsBinding4) as.getActBinding()).prefThird.getContentt() : str, new PhotoLinkActivity$8(as));
				return;

			case 1:
				int i5 = PhotoLinkActivity.defaultValue;
				Intrinsics.checkNotNullParameter(as, "this$0");
				String title = ((SettingsBinding4) as.getActBinding()).prefSeventeenth.getTitle();
				// The row text is only checked against the placeholder; the prefill itself is the
				// value stored under qny_secret, not what the row displays.
				if (!Intrinsics.areEqual(as.getString(R.string.not_setting), ((SettingsBinding4) as.getActBinding()).prefSeventeenth.getContentt())) {
					// AppSettings.instance is created on first use, before the stored value is
					// read.
					if (AppSettings.instance == null) {
						AppSettings.instance = new AppSettings();
					}
					Intrinsics.checkNotNull(AppSettings.instance);
					str = AppSettings.getString("qny_secret");
				}
				DialogUtils.showEditDialog(as, title, str, new PhotoLinkActivity$1(as));
				return;

			case 2:
				int i4 = PhotoLinkActivity.defaultValue;
				Intrinsics.checkNotNullParameter(as, "this$0");
				// turning the switch off needs no confirmation, turning it on shows a hint first
				if (((SettingsBinding4) as.getActBinding()).switchFourth.checked) {
					((SettingsBinding4) as.getActBinding()).switchFourth.setSwitch(false);
					if (AppSettings.instance == null) {
						AppSettings.instance = new AppSettings();
					}
					Intrinsics.checkNotNull(AppSettings.instance);
					// The switch state and the stored gitee_open flag are changed together here,
					// so they stay in step.
					AppSettings.putBoolean("gitee_open", false);
				} else {
					String string = as.getString(R.string.warm_hint);
					Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
					String string2 = as.getString(R.string.gitee_hint);
					Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.gitee_hint)");
					// A single label, confirm, is given, and PhotoUploadFullAction is the first of
					// the three callbacks.
					String[] elements = new String[1];
					String string3 = as.getString(R.string.confirm);
					Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
					elements[0] = string3;
					DialogUtils.showThreeButtonDialog(as, string, string2, CollectionsKt.listOf(elements), new PhotoUploadFullAction(as), PhotoLinkActivity$17.INSTANCE, PhotoLinkActivity$2.INSTANCE);
				}
				return;

			default:
				int i3 = PhotoLinkActivity.defaultValue;
				Intrinsics.checkNotNullParameter(as, "this$0");
				String content = ((SettingsBinding4) as.getActBinding()).prefNinth.getContentt();
				// Same placeholder rule as case 0, applied to prefNinth. Any index above 2 lands
				// here.
				DialogUtils.showEditDialog(as, ((SettingsBinding4) as.getActBinding()).prefNinth.getTitle(), Intrinsics.areEqual(as.getString(R.string.not_setting), content) ? "" : content, new PhotoLinkActivity$10(as));
				return;
		}
	}
}
