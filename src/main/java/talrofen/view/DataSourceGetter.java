package talrofen.view;

import runtime.BaseCallable;
import function.FunctionZero;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

/**
 * Zero-argument getter that reads the view's heatMapData field on each call, so later
 * reassignments of that field are seen.
 */
public final class DataSourceGetter extends BaseCallable implements FunctionZero {
    public final TalroFenView view;

    public DataSourceGetter(TalroFenView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return this.view.heatMapData;
    }
}
