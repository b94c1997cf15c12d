/*
 * Builds row keys by plain concatenation, e.g. makeKey("Book-", 7) gives "Book-7", and formats
 * picker values as at least two digits.
 */
package util;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Two small helpers the tree picks share under this name: the selection key of a folder or
 * notebook row (FileStatisticView: "Type-" / "Book-" + id) and the two-digit formatter of the
 * month wheel of the date-time picker ("01" .. "12").
 */
public final class PathUtils implements NumberPicker.Formatter {

    public static String makeKey(String prefix, int id) {
        return prefix + id;
    }

    @Override
    public String format(int value) {
        // 3 becomes "03", 12 stays "12" and 100 keeps all three digits.
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
