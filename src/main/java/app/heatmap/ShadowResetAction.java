/*
 * Zero-argument callable that refreshes the stored HeatMapDrawable's days using the stored
 * ContextHolder, then returns the unit instance.
 */
package app.heatmap;

import context.ContextHolder;

public final class ShadowResetAction extends runtime.BaseCallable implements functions.FunctionZero {
    public final HeatMapDrawable drawable;
    public final ContextHolder callback;

    @Override
    public final Object invoke() {
        drawable.days.refresh(callback);
        return base.KUnit.INSTANCE;
    }

    public ShadowResetAction(HeatMapDrawable drawable, ContextHolder callback) {
        super(0);
        this.drawable = drawable;
        this.callback = callback;
    }
}
