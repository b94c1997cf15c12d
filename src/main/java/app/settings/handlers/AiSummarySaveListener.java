/*
 * Applies a newly entered AI summary system prompt. It shows the text on the settings row, stores
 * it under the ai_summary_system key, records it in the shared prompt reference and shows a
 * save-success toast.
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

public final class AiSummarySaveListener implements Callback2 {
    public final AiSettingActivity activity;
    public final Ref.ObjectRef<String> prompt;

    @Override
    public final void onResult(Object p0) {
        String text = (String) p0;
        Intrinsics.checkNotNullParameter(text, "text");
        
        AiSettingActivity activity = this.activity;
        
        SettingsBinding binding = (SettingsBinding) activity.getActBinding();
        
        // An empty entry is displayed as the not-set label, but the empty text itself is still
        // what gets stored.
        String string = TextUtils.isEmpty(text) 
            ? activity.getString(R.string.not_setting) 
            : text;
        Intrinsics.checkNotNullExpressionValue(string, "if (TextUtils.isEmpty(te\u2026ng.not_setting) else text");
        
        binding.textPreferenceTenth.setContent(string);
        
        activity.prefs.getClass();
        AppSettings.putString("ai_summary_system", text);
        // Writing into the shared ObjectRef lets any other holder of the same reference see the
        // latest prompt without reading settings again.
        this.prompt.element = text;
        
        String string2 = activity.getString(R.string.save_success);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.save_success)");
        
        ToastUtils.showToast(activity, string2);
    }

    public AiSummarySaveListener(AiSettingActivity activity, Ref.ObjectRef<String> prompt) {
        this.activity = activity;
        this.prompt = prompt;
    }
}
