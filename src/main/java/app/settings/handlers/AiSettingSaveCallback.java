/*
 * Takes the text entered for the AI creation prompt and shows it in the first text preference, or
 * the not-set placeholder when it is empty. It then stores the text under "ai_creation_content",
 * copies it into the shared prompt holder and confirms with a toast.
 */
package app.settings.handlers;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import app.binding.SettingsBinding;
import callback.Callback2;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import util.ToastUtils;

public final class AiSettingSaveCallback implements Callback2 {
    public final AiSettingActivity activity;
    /**
     * This is a shared mutable holder, so whoever built this callback sees the newly saved prompt
     * once onResult has run.
     */
    public final Ref.ObjectRef<String> prompt;

    public AiSettingSaveCallback(AiSettingActivity activity, Ref.ObjectRef<String> prompt) {
        this.activity = activity;
        this.prompt = prompt;
    }

    @Override
    public final void onResult(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "text");
        AiSettingActivity aiSettingActivity = this.activity;
        ((SettingsBinding) aiSettingActivity.getActBinding()).textPreferenceFirst.setContent(TextUtils.isEmpty(text) ? aiSettingActivity.getString(R.string.not_setting) : text);
        aiSettingActivity.prefs.getClass();
        // The raw text is stored even when it is empty, so an empty entry saves an empty value
        // while the row shows the placeholder.
        AppSettings.putString("ai_creation_content", text);
        this.prompt.element = text;
        String string = aiSettingActivity.getString(R.string.save_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
        ToastUtils.showToast(aiSettingActivity, string);
    }
}
