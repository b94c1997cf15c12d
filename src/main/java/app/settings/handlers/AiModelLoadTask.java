/*
 * Finishes a model lookup by hiding the loading indicator, then lets the user pick or type the AI
 * model held in the shared apiModel holder. When fromList is set, result is split into lines and
 * shown as a single-choice list, with the current model preselected. Otherwise result is shown as
 * a toast and an empty edit dialog asks for the model name.
 */
package app.settings.handlers;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.dialog.DialogUtils;
import kotlin.text.StringsKt;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class AiModelLoadTask implements Runnable {

	public final AiSettingActivity activity;

	public final boolean fromList;

	public final String result;

	public final ObjectRef apiModel;

	public AiModelLoadTask(AiSettingActivity activity, boolean z, String str, ObjectRef valueRef) {

		this.activity = activity;
		this.fromList = z;
		this.result = str;
		this.apiModel = valueRef;
	}

	@Override
	public final void run() {

		AiSettingActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		String str = this.result;
		Intrinsics.checkNotNullParameter(str, "$result");
		ObjectRef valueRef = this.apiModel;
		Intrinsics.checkNotNullParameter(valueRef, "$apiModel");
		activity.dismissLoading();

		// with a list, the result holds one model per line; otherwise it is toasted and the model is typed in
		if (fromList) {
			// Kotlin split with limit 0 keeps every piece, so text ending in a newline yields an
			// empty last item: two names plus a trailing newline give three rows.
			List l = StringsKt.split(str, new String[]{"\n"}, false, 0);
			ArrayList menuItems = new ArrayList();
			// Stays -1 when no line equals the held model, and if several lines match, the last
			// one wins. For lines "x", "y", "z" and held value "y", it ends as 1.
			int selected = -1;
			int i = 0;
			for (Object obj2 : l) {
				int i3 = i + 1;
				String str2 = (String) obj2;
				menuItems.add(new MenuBean(0, R.drawable.checkbox, str2));
				if (Intrinsics.areEqual(str2, valueRef.element)) {
					selected = i;
				}
				i = i3;
			}
			String title = activity.getString(R.string.ai_model);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.ai_model)");
			// The same list l goes to ModelSelectListener, so a chosen index maps back to the line
			// its row was built from.
			DialogUtils.showListDialog(activity, title, selected, menuItems, new com.zallalin.now.modules.main.settings.ModelSelectListener(valueRef, l, activity));
		} else {
			ToastUtils.show(activity, str);
			String title2 = activity.getString(R.string.ai_model);
			Intrinsics.checkNotNullExpressionValue(title2, "getString(R.string.ai_model)");
			DialogUtils.showEditDialog(activity, title2, "", new com.zallalin.now.modules.main.settings.ApiModelListener(activity, valueRef));
		}
	}
}
