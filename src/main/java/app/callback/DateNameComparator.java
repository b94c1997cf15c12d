/*
 * Sorts name strings newest first by the integer that follows the first "202" in each.
 */
package app.callback;

import kotlin.text.StringsKt;

import java.util.Comparator;

public final class DateNameComparator implements Comparator {
    // Orders names newest first by the number that follows "202" in each name.
    @Override
    public final int compare(Object o, Object o1) {
        String first = (String) o;
        String second = (String) o1;
        int result = 0;
        // A null on either side compares as equal.
        if (first != null && second != null) {
            // The text after the first "202" must parse as an int. "a2023" gives 3 and "a2025"
            // gives 5, so 5 - 3 = 2 puts "a2025" first.
            String firstDate = first.substring(StringsKt.indexOf(first, "202", 0, false) + 3, first.length());
            int firstValue = Integer.parseInt(firstDate);
            String secondDate = second.substring(StringsKt.indexOf(second, "202", 0, false) + 3, second.length());
            result = Integer.parseInt(secondDate) - firstValue;
        }
        return result;
    }
}
