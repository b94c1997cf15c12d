/*
 * Date helpers: two shared date patterns, month-boundary dates built with Calendar, and formatters
 * that turn epoch milliseconds into slash or dash strings. The month helpers take a 1-based month
 * and keep the current time of day, since they set only year, month and day.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    /**
     * Both patterns use the device's default locale and time zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final class Formats {
        public static Date firstDayOfMonth(int year, int month) {
            Calendar instance = Calendar.getInstance();
            // MONTH is 0-based, hence month - 1.
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month - 1);
            // For the Gregorian calendar the actual minimum day is 1, so this yields the first of
            // the month.
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH));
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            return time;
        }

        public static Date lastDayOfMonth(int year, int month) {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.YEAR, year);
            // The day is set to 1 before the month so a late day cannot roll over; on the 31st,
            // asking for month 2 would otherwise become the 3rd of the following month before the
            // maximum is read.
            instance.set(Calendar.DAY_OF_MONTH, 1);
            instance.set(Calendar.MONTH, month - 1);
            // getActualMaximum gives the real last day, including 29 Feb in leap years.
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            return time;
        }

        public static String formatSlashDate(long time) {
            // Each call builds a new formatter, so these methods share no state; Long.valueOf
            // boxes the milliseconds for Format.format.
            String format = new SimpleDateFormat("yyyy/MM/dd").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/MM/dd\").format(time)");
            return format;
        }

        public static String formatSlashDateTime(long time) {
            // Same as formatSlashDate with hours, minutes and seconds on a 24-hour clock.
            String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/M…d HH:mm:ss\").format(time)");
            return format;
        }

        public static String formatSlashMinute(long time) {
            // Same as formatSlashDateTime without the seconds.
            String format = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/MM/dd HH:mm\").format(time)");
            return format;
        }


        public static String formatDateMinute(long time) {
            // Same as formatSlashMinute but with dashes between the date parts.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-MM-dd HH:mm\").format(time)");
            return format;
        }
    }
}
