/*
 * Orders int arrays by their first element only, smallest first.
 */
package app.util.layout;

import java.util.Comparator;

public final class IntArrayFirstComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] first, int[] second) {
        // Throws if either array is empty, because index 0 is read without a check.
        return first[0] - second[0];
    }
}
