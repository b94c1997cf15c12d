/*
 * Handles clicks on two rows of the main settings screen. Index 0 opens MianActivity with a
 * slide-right transition. Any other index asks for confirmation through a dialog labelled confirm
 * and cancel, with RebackConfirmAction as the first of its three callbacks and fixed singletons as
 * the other two.
 */
package app.settings.handlers;

import android.content.Intent;
import com.zallalin.now.modules.main.MianActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.DialogUtils;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;
import kotlin.collections.CollectionsKt;

public final class MainSettingsClickListener implements View.OnClickListener {

	public final MainSettingsActivity activity;

	public final int index;

	public MainSettingsClickListener(MainSettingsActivity mainSettingsActivity, int i) {

		this.index = i;
		this.activity = mainSettingsActivity;
	}

	@Override
	public final void onClick(View view) {

		int i = this.index;
		MainSettingsActivity as = this.activity;

		switch (i) {
			case 0:
				int i2 = MainSettingsActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(as, "this$0");
				as.startActivity(new Intent(as, MianActivity.class));
				// overridePendingTransition must follow startActivity directly to apply to that
				// launch.
				as.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				return;

			default:
				int i6 = MainSettingsActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(as, "this$0");
				String string = as.getString(R.string.reback);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reback)");
				String string2 = as.getString(R.string.reback_confirm_msg);
				Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.reback_confirm_msg)");
				// Label order: confirm at 0, cancel at 1.
				String[] elements = new String[2];
				String string3 = as.getString(R.string.confirm);
				Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
				elements[0] = string3;
				String string4 = as.getString(R.string.cancel);
				Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
				elements[1] = string4;
				// NoopCallback and NullResultProvider3 are shared singletons, so no new objects
				// are created for them on each click.
				DialogUtils.showThreeButtonDialog(as, string, string2, CollectionsKt.listOf(elements), new RebackConfirmAction(as), NoopCallback.INSTANCE, NullResultProvider3.INSTANCE);
				return;
		}
	}
}
