package animation;

import java.util.Comparator;

import kotlinx.coroutines.BuildersKt;

import shape.Index;

/**
 * Sorts Index entries by weight; any other element type throws ClassCastException.
 */
public final class TimelineComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        return BuildersKt.compareValues(((Index) obj).weight, ((Index) obj1).weight);
    }
}
