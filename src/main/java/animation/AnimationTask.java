/*
 * Zero-argument task that calls finish on every grid item in a two-dimensional array, row by row,
 * and then returns the unit value.
 */
package animation;

import runtime.BaseCallable;

import functions.FunctionZero;

import core.KUnit;

import grid.GridItem;

public final class AnimationTask extends BaseCallable implements FunctionZero {
    public final GridItem[][] targets;
    public final Track<GridItem> onEnd;

    public AnimationTask(GridItem[][] targets, Track<GridItem> onEnd) {
        super(0);
        this.targets = targets;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke() {
        // Rows are visited in array order, and each row's items in order; a null row or item
        // throws NullPointerException and leaves later items unfinished.
        for (GridItem[] subList : targets) {
            for (GridItem child : subList) {
                child.finish();
            }
        }
        onEnd.getClass();
        return KUnit.INSTANCE;
    }
}
