/*
 * Routes clicks on two main settings rows to other screens: index 0 starts AboutActivity, and any
 * other index starts PhotoLinkActivity. Both use the same push-right enter and exit animations,
 * applied right after startActivity so they affect that launch.
 */
package app.settings.handlers;

import android.content.Intent;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;
import com.zallalin.now.modules.others.AboutActivity;

public final class MainSettingsNavClickListener implements View.OnClickListener {

	public final MainSettingsActivity activity;

	public final int index;

	public MainSettingsNavClickListener(MainSettingsActivity mainSettingsActivity, int i) {

		this.index = i;
		this.activity = mainSettingsActivity;
	}

	@Override
	public final void onClick(View view) {

		int i = this.index;
		MainSettingsActivity as = this.activity;

		// Any index other than 0 falls through to default, so values beyond 1 also open
		// PhotoLinkActivity.
		switch (i) {
			case 0:
				int i3 = MainSettingsActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(as, "this$0");
				as.startActivity(new Intent(as, AboutActivity.class));
				as.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				return;

			default:
				int i5 = MainSettingsActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(as, "this$0");
				as.startActivity(new Intent(as, PhotoLinkActivity.class));
				as.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				return;
		}
	}
}
