/*
 * Compares two Index entries by their weight fields through compareValues; passing anything other
 * than an Index throws ClassCastException.
 */
package animation;

import java.util.Comparator;

import coroutines.CoroutineLauncher;

import shape.Index;

public final class TimelineComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        return CoroutineLauncher.compareValues(((Index) obj).weight, ((Index) obj1).weight);
    }
}
