/*
 * Zero-argument Kotlin function object that reads the view's heatMapData field on every invoke, so
 * a holder obtains whatever data the view currently holds.
 */
package talrofen.view;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

public final class DataSourceGetter extends Lambda implements Function0 {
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
