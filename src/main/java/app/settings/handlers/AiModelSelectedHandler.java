/*
 * Runs when an AI model entry is chosen and opens the model edit dialog for that entry. It wraps
 * an AiModelSaveListener around an AiModelUpdateAction bound to the same activity and model.
 */
package app.settings.handlers;

import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.ui.dialog.AiMenuDialog;
import kotlin.Unit;

public final class AiModelSelectedHandler extends Lambda implements Function1 {

    public final AiSettingActivity activity;

    @Override
    public final Object invoke(Object obj) {
        AiModel model = (AiModel) obj;
        Intrinsics.checkNotNullParameter(model, "aiModel");
        AiSettingActivity activity = this.activity;
        AiModelUpdateAction updateAction = new AiModelUpdateAction(activity, model);
        int apiType = AiSettingActivity.DEFAULT_API_TYPE;
        // getClass() only forces a NullPointerException here if activity is null; it has no other
        // effect.
        activity.getClass();
        AiMenuDialog.showEditAiMenuDialog(activity, model, new AiModelSaveListener(updateAction, activity));
        return Unit.INSTANCE;
    }

    public AiModelSelectedHandler(AiSettingActivity activity) {
        // Arity 1: invoke takes the AiModel and returns Unit.
        super(1);
        this.activity = activity;
    }
}
