/*
 * Drives per-cell progress for a grid animation. On each update call it walks the listed cell
 * indexes and converts the elapsed time into a value for that cell using the cell's own start and
 * end ranges. It then clamps the value, passes it through the track's interpolator and sets the
 * result as that grid item's progress. The index list, the two range arrays and the item array
 * share one row and column layout.
 */
package animation;

import utils.ToastUtils;

import functions.FunctionThree;

import runtime.BaseCallable;

import core.KUnit;

import core.ExtraPair;

import grid.GridItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ranges.ActivityScopesKt;

import shape.Index;

public final class AnimationUpdater extends BaseCallable<KUnit> implements FunctionThree<AnimationConfig, Long, Float, KUnit> {
    /**
     * Cells to update; each row and column must be in bounds for startValues, endValues and
     * targets, or update throws.
     */
    public final List<Index> tracks;
    public final ExtraPair<Float, Float>[][] startValues;
    public final ExtraPair<Float, Float>[][] endValues;
    public final GridItem[][] targets;
    public final Track<GridItem> track;

    public AnimationUpdater(ArrayList list, ExtraPair[][] extraPairArr, ExtraPair[][] extraPairArr2, GridItem[][] targetArr, Track track) {
        super(3);
        this.tracks = list;
        this.startValues = extraPairArr;
        this.endValues = extraPairArr2;
        this.targets = targetArr;
        this.track = track;
    }

    @Override
    public final KUnit update(AnimationConfig animationConfig, Long l, Float f) {
        long j2 = l.longValue();
        f.floatValue();
        Iterator it = tracks.iterator();
        while (it.hasNext()) {
            Index index = (Index) it.next();
            int i2 = index.row;
            int i3 = index.column;
            // Map the elapsed time onto the target's range, clamp it, then ease it
            float progress = ActivityScopesKt.clamp(ToastUtils.mapRange(j2, ((Number) startValues[i2][i3].first).floatValue(), ((Number) startValues[i2][i3].second).floatValue(), ((Number) endValues[i2][i3].first).floatValue(), ((Number) endValues[i2][i3].second).floatValue()), ((Number) endValues[i2][i3].first).floatValue(), ((Number) endValues[i2][i3].second).floatValue());
            // A single interpolator from the shared track eases every cell, so all cells follow
            // the same curve over their own ranges.
            targets[i2][i3].setProgress(track.interpolator.getInterpolation(progress));
        }
        return KUnit.INSTANCE;
    }
}
