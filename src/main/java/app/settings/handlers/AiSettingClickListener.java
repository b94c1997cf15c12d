/*
 * Opens an edit dialog for one of two prompt texts on the AI settings screen, chosen by the type
 * index given at construction. Type 0 edits the system prompt and saves through
 * SystemPromptSaveCallback. Any other type edits the content prompt and saves through
 * AiSettingSaveCallback. The current text is read from a shared Ref.ObjectRef holder, and the same
 * holder object is also handed to the save callback.
 */
package app.settings.handlers;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import app.dialog.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AiSettingClickListener implements View.OnClickListener {
    /**
     * Selects which prompt is edited: 0 is the system prompt, and every other value is the content
     * prompt.
     */
    public final int type;
    public final AiSettingActivity activity;
    /**
     * Mutable holder whose element is the prompt text used to prefill the dialog.
     */
    public final Ref.ObjectRef<String> prompt;

    public AiSettingClickListener(AiSettingActivity aiSettingActivity, Ref.ObjectRef<String> valueRef, int i) {
        this.type = i;
        this.activity = aiSettingActivity;
        this.prompt = valueRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int requiredEntries = this.type;
        Ref.ObjectRef<String> stringBuilder = this.prompt;
        AiSettingActivity this$0 = this.activity;
        switch (requiredEntries) {
            case 0:
                requiredEntries = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(stringBuilder, "$formatSystem");
                String string = this$0.getString(R.string.system_prompt);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.system_prompt)");
                DialogUtils.showEditDialog(this$0, string, (String) stringBuilder.element, new SystemPromptSaveCallback(this$0, stringBuilder));
                return;
            // Covers every type other than 0, so a type of 1 or -5 both edit the content prompt.
            default:
                requiredEntries = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(stringBuilder, "$creationContent");
                String string2 = this$0.getString(R.string.content_prompt);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.content_prompt)");
                // The element is cast to String as is. The dialog shows the current content prompt
                // and passes the holder on to the save callback.
                DialogUtils.showEditDialog(this$0, string2, (String) stringBuilder.element, new AiSettingSaveCallback(this$0, stringBuilder));
                return;
        }
    }
}
