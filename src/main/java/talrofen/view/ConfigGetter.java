/*
 * Zero-argument Kotlin function object that reads the view's heatMapConfig field on every invoke,
 * letting a holder fetch the configuration after construction.
 */
package talrofen.view;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

public final class ConfigGetter extends Lambda implements Function0 {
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
