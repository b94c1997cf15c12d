/*
 * Appends a newly created AI model to the list passed at construction, signals the adapter that
 * one row was inserted at the end, and persists the whole list through the activity.
 */
package app.settings.handlers;

import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import app.adapter.AiModelAdapter2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AiModelAddAction extends Lambda implements Function1 {
    public final List<AiModel> models;
    public final AiModelAdapter2 adapter;
    public final AiSettingActivity activity;

    @Override
    public final Object invoke(Object p0) {
        AiModel newModel = (AiModel) p0;
        Intrinsics.checkNotNullParameter(newModel, "newModel");
        
        List<AiModel> list = this.models;
        list.add(newModel);
        
        // add appends, so the new model sits at size minus one; a list that held three models
        // reports an insert at index 3.
        int lastIndex = list.size() - 1;
        
        this.adapter.notifyItemInserted(lastIndex);
        int i = AiSettingActivity.DEFAULT_API_TYPE;
        this.activity.saveModels(list);
        
        return Unit.INSTANCE;
    }

    public AiModelAddAction(AiModelAdapter2 adapter, AiSettingActivity activity, List models) {
        super(1);
        this.models = models;
        this.adapter = adapter;
        this.activity = activity;
    }
}
