/*
 * Takes an edited or new AiModel and passes it to the supplied function. That function decides how
 * the model is stored or applied. The callback then confirms with a save-success toast on the
 * activity.
 */
package app.settings.handlers;

import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import util.ToastUtils;
import kotlin.jvm.functions.Function1;
import callback.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AiModelSaveCallback implements Callback2 {
    /**
     * This is the caller-supplied action. This class does not persist the model itself, so what
     * "save" means depends entirely on this function.
     */
    public final Function1<AiModel, Unit> function;
    public final AiSettingActivity activity;

    public AiModelSaveCallback(Function1<AiModel, Unit> function1, AiSettingActivity activity) {
        this.function = function1;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        AiModel newModel = (AiModel) obj;
        Intrinsics.checkNotNullParameter(newModel, "newModel");
        // The toast follows the function call, so an exception thrown inside the function skips
        // the confirmation.
        this.function.invoke(newModel);
        AiSettingActivity aiSettingActivity = this.activity;
        String string = aiSettingActivity.getString(R.string.save_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
        ToastUtils.showToast(aiSettingActivity, string);
    }
}
