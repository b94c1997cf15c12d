/*
 * Saves the content prompt typed in the edit dialog. It shows the text in textPreferenceNinth,
 * stores it under ai_summary_content, updates the shared holder and confirms with a toast.
 */
package app.settings.handlers;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.binding.SettingsBinding;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import hashing.AppSettings;
import callback.Callback2;
import util.ToastUtils;

public final class SummaryContentSaveCallback implements Callback2 {

	public final AiSettingActivity activity;
	/**
	 * Shared holder, also read by the click handler that opens the dialog, so it must be updated
	 * on each save.
	 */
	public final Ref.ObjectRef<String> prompt;

	public SummaryContentSaveCallback(AiSettingActivity activity, Ref.ObjectRef<String> prompt) {

		this.activity = activity;
		this.prompt = prompt;
	}

	@Override
	public final void onResult(Object obj) {

		String str = (String) obj;
		Intrinsics.checkNotNullParameter(str, "text");
		AiSettingActivity activity = this.activity;

		SettingsBinding actBinding = (SettingsBinding) activity.getActBinding();

		// the row shows a placeholder when empty, but the raw text is stored
		String content;
		if (TextUtils.isEmpty(str)) {
			content = activity.getString(R.string.not_setting);
		} else {
			content = str;
		}
		Intrinsics.checkNotNullExpressionValue(content, "if (TextUtils.isEmpty(te\u2026              ) else text");

		actBinding.textPreferenceNinth.setContent(content);

		// getClass() on prefs only throws if prefs is null; the write itself goes through the
		// static AppSettings.putString.
		activity.prefs.getClass();
		AppSettings.putString("ai_summary_content", str);
		// The holder gets the raw text, so an empty entry is held as "" rather than the
		// not_setting placeholder, and the next dialog opens with exactly what was saved.
		this.prompt.element = str;

		String string = activity.getString(R.string.save_success);
		Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
		ToastUtils.show(activity, string);
	}
}
