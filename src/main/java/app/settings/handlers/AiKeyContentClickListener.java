/*
 * Turns a click on one of two AI settings rows into an edit dialog, choosing the row by the index
 * fixed at construction. The activity and a shared ObjectRef are passed on to the save callback,
 * so a saved edit updates the same holder that the next click reads from.
 */
package app.settings.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.dialog.DialogUtils;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

/**
 * Click handler for the API key row (index 0) and the content prompt row (any other index),
 * sharing one ObjectRef.
 */
public final class AiKeyContentClickListener implements View.OnClickListener {

	public final AiSettingActivity activity;

	/**
	 * Shared mutable holder. Only the default branch reads its element, as the dialog's starting
	 * text.
	 */
	public final ObjectRef textHolder;

	public final int index;

	public AiKeyContentClickListener(AiSettingActivity activity, ObjectRef valueRef, int i) {

		this.index = i;
		this.activity = activity;
		this.textHolder = valueRef;
	}

	@Override
	public final void onClick(View view) {

		int i = this.index;
		ObjectRef textHolder = this.textHolder;
		AiSettingActivity activity = this.activity;

		// index 0 edits the API key, any other index edits the content prompt
		switch (i) {
			case 0:
				int i2 = AiSettingActivity.DEFAULT_API_TYPE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(textHolder, "$apiKey");
				String string = activity.getString(R.string.deepseek_api_key);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.deepseek_api_key)");
				// The key dialog always opens with an empty field, whatever the holder contains.
				DialogUtils.showEditDialog(activity, string, "", new com.zallalin.now.modules.main.settings.ApiKeyListener(activity, textHolder));
				return;

			default:
				int i6 = AiSettingActivity.DEFAULT_API_TYPE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(textHolder, "$summaryContent");
				String string2 = activity.getString(R.string.content_prompt);
				Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.content_prompt)");
				// SummaryContentSaveCallback writes the typed text back into this same holder, so
				// reopening the dialog shows the last saved prompt.
				DialogUtils.showEditDialog(activity, string2, (String) textHolder.element, new SummaryContentSaveCallback(activity, textHolder));
				return;
		}
	}
}
