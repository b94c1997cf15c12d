/*
 * Invoked with the host, it finds the grid rows visible in the current viewport. The first time
 * any row is visible and an intro Track exists, it builds a staggered intro. Cells are weighted by
 * grid distance from a start cell, grouped into waves of equal weight, and each wave is offset one
 * Track duration after the previous one. Per-cell time windows and 0-to-1 progress ranges, plus
 * the cells in wave order, go to an AnimationUpdater inside a single AnimationConfig sent to the
 * host.
 */
package app.heatmap;

import android.graphics.Rect;

import animation.AnimationConfig;
import animation.AnimationTask;
import animation.AnimationUpdater;
import animation.TimelineComparator;
import animation.Track;

import chart.HeatMapCell;
import chart.HeatMapHost;

import shape.Bounds;
import shape.Index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HeatMapUpdater extends Lu4e28i.Llu4e281_2 implements Lu4e281ILIu4e28I.lIiu4e28I_2 {
    public final HeatMapDrawable drawable;

    @Override
    public final Object invoke(Object obj) {
        Lu4e28i.ILL_2.Ilil((HeatMapHost) obj, "it");
        HeatMapDrawable heatMapDrawable = this.drawable;
        Rect rect = (Rect) heatMapDrawable.viewportProvider.invoke();
        // The visible window begins at the absolute horizontal viewport offset plus the style's
        // left inset and spans the layout width. For example, rect.left -200, inset 16 and width
        // 1000 give the window 216 to 1216. The vertical range comes from the style bounds alone.
        float abs = Math.abs(rect.left);
        Bounds bounds = heatMapDrawable.cellStyle;
        float f = abs + bounds.left;
        float abs2 = Math.abs(rect.left) + bounds.left + heatMapDrawable.layout.width;
        float f2 = bounds.top;
        float f3 = bounds.bottom;
        ElevationShadowDrawable[][] elevationShadowDrawableArr = heatMapDrawable.cells;
        ArrayList arrayList = new ArrayList();
        // keep the rows that have at least one cell inside the viewport
        for (ElevationShadowDrawable[] cell : elevationShadowDrawableArr) {
            int length = cell.length;
            int i = 0;
            boolean z;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                }
                ElevationShadowDrawable elevationShadowDrawable = cell[i];
                elevationShadowDrawable.getClass();
                Bounds bounds2 = elevationShadowDrawable.bounds;
                float f4 = bounds2.left;
                // The expression (abs2 - f) + f reduces to abs2, and both comparisons are strict.
                // A cell whose left edge sits exactly at 1216 therefore counts as off-screen.
                boolean z2 = f4 < (abs2 - f) + f && (bounds2.right - f4) + f4 > f;
                float f5 = bounds2.top;
                boolean z3 = f5 < (f3 - f2) + f2 && (bounds2.bottom - f5) + f5 > f2;
                if (z2 && z3) {
                    z = true;
                    break;
                }
                i++;
            }
            // A row is kept whole if any one of its cells overlaps the window.
            if (z) {
                arrayList.add(cell);
            }
        }
        ElevationShadowDrawable[][] elevationShadowDrawableArr2 = (ElevationShadowDrawable[][]) arrayList.toArray(new ElevationShadowDrawable[0][]);
        boolean z4 = elevationShadowDrawableArr2.length == 0;
        // When no row is visible, loadRequested stays false, so a later call can still start the
        // intro.
        if (!z4 && !heatMapDrawable.loadRequested) {
            heatMapDrawable.loadRequested = true;
            Track track = heatMapDrawable.animationSpec;
            if (track != null) {
                HeatMapCell[][] cellArr = (HeatMapCell[][]) elevationShadowDrawableArr2;
                HeatMapHost heatMap = heatMapDrawable.heatMap;
                Lu4e28i.ILL_2.Ilil(heatMap, "heatMap");
                // The default start cell is the middle of the visible grid. With 5 rows of 7 cells
                // it is row 2, column 3.
                int length2 = cellArr.length / 2;
                int length3 = cellArr[length2].length / 2;
                Index index = track.keyframe;
                if (index == null) {
                    index = new Index(length2, length3, 0);
                }
                int length4 = cellArr.length;
                // The column count comes from the first visible row only.
                int length5 = cellArr[0].length;
                ArrayList arrayList3 = new ArrayList();
                // each cell is weighted by its grid distance from the start cell
                for (int i2 = 0; i2 < length4; i2++) {
                    for (int i3 = 0; i3 < length5; i3++) {
                        int abs3 = Math.abs(i2 - index.row);
                        // The weight is the Manhattan distance. From start (2,3), cell (0,0)
                        // weighs 2 + 3 = 5 and the start cell weighs 0.
                        int intValue = Math.abs(i3 - index.column) + abs3;
                        arrayList3.add(new Index(i2, i3, intValue));
                    }
                }
                if (arrayList3.size() > 1) {
                    TimelineComparator comparator = new TimelineComparator<>();
                    if (arrayList3.size() > 1) {
                        Collections.sort(arrayList3, comparator);
                    }
                }
                // LinkedHashMap keeps the order in which each weight first appears after sorting,
                // so waves follow that order and equal weights share one wave.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    Integer num = ((Index) next).weight;
                    Object obj2 = linkedHashMap.get(num);
                    if (obj2 == null) {
                        obj2 = new ArrayList();
                        linkedHashMap.put(num, obj2);
                    }
                    ((List) obj2).add(next);
                }
                int length6 = cellArr.length;
                // Two parallel grids start at (0,0): this one receives each cell's start and end
                // times, and the next one each cell's progress range.
                iLu4e28.lu4e28Li1LL[][] pairArr = new iLu4e28.lu4e28Li1LL[length6][];
                for (int i5 = 0; i5 < length6; i5++) {
                    int length7 = cellArr[i5].length;
                    iLu4e28.lu4e28Li1LL[] pairArr2 = new iLu4e28.lu4e28Li1LL[length7];
                    for (int i6 = 0; i6 < length7; i6++) {
                        pairArr2[i6] = new iLu4e28.lu4e28Li1LL(Float.valueOf(0.0f), Float.valueOf(0.0f));
                    }
                    pairArr[i5] = pairArr2;
                }
                int length8 = cellArr.length;
                iLu4e28.lu4e28Li1LL[][] pairArr3 = new iLu4e28.lu4e28Li1LL[length8][];
                for (int i7 = 0; i7 < length8; i7++) {
                    int length9 = cellArr[i7].length;
                    iLu4e28.lu4e28Li1LL[] pairArr4 = new iLu4e28.lu4e28Li1LL[length9];
                    for (int i8 = 0; i8 < length9; i8++) {
                        pairArr4[i8] = new iLu4e28.lu4e28Li1LL(Float.valueOf(0.0f), Float.valueOf(0.0f));
                    }
                    pairArr3[i7] = pairArr4;
                }
                long j = track.endTime;
                Long l = 0L;
                Long l2 = 0L;
                pairArr[0][0] = new iLu4e28.lu4e28Li1LL(Float.valueOf((float) l.longValue()), Float.valueOf((float) (j + l2.longValue())));
                // Each wave advances both the start and the end by one duration. With endTime 50
                // and duration 100, wave 1 runs 100 to 150 and wave 2 runs 200 to 250, and j ends
                // at 250.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    l2 = Long.valueOf(l2.longValue() + track.duration);
                    long longValue = track.duration + j;
                    for (Index index2 : (List<Index>) entry.getValue()) {
                        pairArr3[index2.row][index2.column] = new iLu4e28.lu4e28Li1LL(Float.valueOf(0.0f), Float.valueOf(1.0f));
                        pairArr[index2.row][index2.column] = new iLu4e28.lu4e28Li1LL(Float.valueOf((float) l2.longValue()), Float.valueOf((float) longValue));
                    }
                    j += track.duration;
                }
                // Each wave's list is passed, with arrayList4, to a helper before arrayList4 goes
                // to AnimationUpdater alongside both grids.
                Iterable iterable = linkedHashMap.values();
                Lu4e28i.ILL_2.Ilil(iterable, "<this>");
                Iterator it2 = iterable.iterator();
                ArrayList arrayList4 = new ArrayList();
                while (it2.hasNext()) {
                    lL1u4e28lLI.lIiu4e28I_2.iI丨1LI((Iterable) it2.next(), arrayList4);
                }
                // The total length j covers the last wave's end time; track.startTime is passed
                // through unchanged.
                heatMap.startAnimation(new AnimationConfig(j, track.startTime, new AnimationTask(cellArr, track), null, new AnimationUpdater(arrayList4, pairArr, pairArr3, cellArr, track), 19));
            }
        }
        return iLu4e28.u4e28il_2.IL1Iii;
    }

    public HeatMapUpdater(HeatMapDrawable heatMapDrawable) {
        super(1);
        this.drawable = heatMapDrawable;
    }
}
