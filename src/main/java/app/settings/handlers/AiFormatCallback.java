/*
 * Handles the text entered for the AI format content. It shows the text on the seventh preference
 * row, or the not-set label when the text is empty. It then stores the text under
 * "ai_format_content", copies it into the shared prompt holder and shows a save toast.
 */
package app.settings.handlers;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import app.binding.SettingsBinding;
import hashing.AppSettings;
import util.ToastUtils;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AiFormatCallback implements Callback2 {
    public final AiSettingActivity activity;
    /**
     * This holder is shared with the creator of the callback. Assigning element hands the newly
     * saved text back without a second settings read.
     */
    public final Ref.ObjectRef<String> prompt;

    public AiFormatCallback(AiSettingActivity activity, Ref.ObjectRef<String> prompt) {
        this.activity = activity;
        this.prompt = prompt;
    }

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "text");
        AiSettingActivity aiSettingActivity = this.activity;
        ((SettingsBinding) aiSettingActivity.getActBinding()).textPreferenceSeventh.setContent(TextUtils.isEmpty(str) ? aiSettingActivity.getString(R.string.not_setting) : str);
        AppSettings appSettings = aiSettingActivity.prefs;
        appSettings.getClass();
        AppSettings.putString("ai_format_content", str);
        this.prompt.element = str;
        String string = aiSettingActivity.getString(R.string.save_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
        ToastUtils.showToast(aiSettingActivity, string);
    }
}
