/*
 * Receives an edited AI model from a callback, hands it to the stored update action and then shows
 * a save-success toast on the activity.
 */
package app.settings.handlers;

import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import callback.Callback2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import util.ToastUtils;

public final class AiModelSaveListener implements Callback2 {
    public final Function1<AiModel, Unit> action;
    public final AiSettingActivity activity;

    @Override
    public final void onResult(Object p0) {
        AiModel model = (AiModel) p0;
        Intrinsics.checkNotNullParameter(model, "updatedModel");
        
        // The update runs first and the toast follows whenever it returns, so the toast appears
        // even when the update action finds no matching entry and changes nothing.
        this.action.invoke(model);
        
        AiSettingActivity activity = this.activity;
        
        String string = activity.getString(R.string.save_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
        
        ToastUtils.showToast(activity, string);
    }

    public AiModelSaveListener(AiModelUpdateAction action, AiSettingActivity activity) {
        this.action = action;
        this.activity = activity;
    }
}
