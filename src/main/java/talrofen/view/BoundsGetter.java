package talrofen.view;

import runtime.BaseCallable;
import function.FunctionZero;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

/**
 * Zero-argument getter returning the view's drawingBounds rect itself, which the tap listener
 * changes in place.
 */
public final class BoundsGetter extends BaseCallable implements FunctionZero {
    public final TalroFenView view;

    public BoundsGetter(TalroFenView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return this.view.drawingBounds;
    }
}
