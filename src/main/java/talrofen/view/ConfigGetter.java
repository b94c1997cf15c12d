package talrofen.view;

import runtime.BaseCallable;
import function.FunctionZero;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

/**
 * Zero-argument getter returning the view's current heatMapConfig, read on each call rather than
 * captured.
 */
public final class ConfigGetter extends BaseCallable implements FunctionZero {
    public final TalroFenView view;

    public ConfigGetter(TalroFenView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return this.view.heatMapConfig;
    }
}
