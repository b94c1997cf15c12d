/*
 * Replaces one stored AI model with its edited version. It reloads the saved list from the
 * activity, finds the original model captured at construction, swaps in the replacement and saves
 * the list back. It then mirrors the change in the list view's adapter when that adapter is an
 * AiModelAdapter2.
 */
package app.settings.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiModelAdapter2;
import app.binding.SettingsBinding;

import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AiModelUpdateAction extends Lambda implements Function1 {
    public final AiSettingActivity activity;
    public final AiModel model;

    @Override
    public final Object invoke(Object p0) {
        AiModel updatedModel = (AiModel) p0;
        Intrinsics.checkNotNullParameter(updatedModel, "updatedModel");
        int i = AiSettingActivity.DEFAULT_API_TYPE;
        
        AiSettingActivity activity = this.activity;
        List<AiModel> activityList = activity.loadModels();
        // indexOf uses equals, so the captured model must still compare equal to an entry of the
        // freshly loaded list; otherwise index is -1 and nothing is saved or refreshed.
        int index = activityList.indexOf(this.model);
        
        if (index != -1) {
            activityList.set(index, updatedModel);
            activity.saveModels(activityList);
            
            RecyclerView.Adapter adapter = ((SettingsBinding) activity.getActBinding()).listView.getAdapter();
            AiModelAdapter2 adapter2 = adapter instanceof AiModelAdapter2 ? (AiModelAdapter2) adapter : null;
            
            if (adapter2 != null) {
                List<AiModel> adapterList = adapter2.getList();
                if (adapterList != null) {
                    // The adapter's list is changed at the index found in the saved list, so both
                    // lists must keep the models in the same order.
                    adapterList.set(index, updatedModel);
                }
            }
            
            if (adapter2 != null) {
                adapter2.notifyItemChanged(index);
            }
        }
        
        return Unit.INSTANCE;
    }

    public AiModelUpdateAction(AiSettingActivity activity, AiModel model) {
        super(1);
        this.activity = activity;
        this.model = model;
    }
}
