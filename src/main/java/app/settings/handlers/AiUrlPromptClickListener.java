/*
 * Turns a click on one of two AI settings rows into an edit dialog, chosen by the index fixed at
 * construction. Both branches check the activity and the shared holder for null first, so a null
 * value fails before any dialog is built. The holder is handed to the save listener together with
 * the activity.
 */
package app.settings.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.dialog.DialogUtils;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

/**
 * Click handler for two settings rows, chosen by index; the shared ObjectRef holds the current
 * value the chosen row edits.
 */
public final class AiUrlPromptClickListener implements View.OnClickListener {

	public final AiSettingActivity activity;

	public final ObjectRef textHolder;

	public final int index;

	public AiUrlPromptClickListener(AiSettingActivity activity, ObjectRef valueRef, int i) {

		this.index = i;
		this.activity = activity;
		this.textHolder = valueRef;
	}

	@Override
	public final void onClick(View view) {

		int i = this.index;
		ObjectRef textHolder = this.textHolder;
		AiSettingActivity activity = this.activity;

		// index 0 edits the API url, any other index edits the system prompt
		switch (i) {
			case 0:
				int i2 = AiSettingActivity.DEFAULT_API_TYPE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(textHolder, "$apiUrl");
				String string = activity.getString(R.string.ai_url);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ai_url)");
				// The URL dialog opens empty regardless of what the holder contains.
				DialogUtils.showEditDialog(activity, string, "", new com.zallalin.now.modules.main.settings.UrlListener(activity, textHolder));
				return;

			default:
				int i5 = AiSettingActivity.DEFAULT_API_TYPE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(textHolder, "$summarySystem");
				String string2 = activity.getString(R.string.system_prompt);
				Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.system_prompt)");
				// Only this branch prefills its dialog, using the holder's current element cast to
				// String.
				DialogUtils.showEditDialog(activity, string2, (String) textHolder.element, new AiSummarySaveListener(activity, textHolder));
				return;
		}
	}
}
