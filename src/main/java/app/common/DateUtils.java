package app.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, and these shared instances are static.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final class Formats {
        public static Date firstDayOfMonth(int year, int month) {
            Calendar instance = Calendar.getInstance();
            // The fields are 1 YEAR, 2 MONTH (0-based, hence month - 1), and 5 DAY_OF_MONTH.
            instance.set(1, year);
            instance.set(2, month - 1);
            // The time of day is kept from now, not set to midnight.
            instance.set(5, instance.getActualMinimum(5));
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            return time;
        }

        public static Date lastDayOfMonth(int year, int month) {
            Calendar instance = Calendar.getInstance();
            instance.set(1, year);
            instance.set(5, 1);
            instance.set(2, month - 1);
            // getActualMaximum gives the real last day, including 29 Feb in leap years.
            instance.set(5, instance.getActualMaximum(5));
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            return time;
        }

        public static String formatSlashDate(long time) {
            // Uses the device's default time zone and locale.
            String format = new SimpleDateFormat("yyyy/MM/dd").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/MM/dd\").format(time)");
            return format;
        }

        public static String formatSlashDateTime(long time) {
            String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/M…d HH:mm:ss\").format(time)");
            return format;
        }

        public static String formatSlashMinute(long time) {
            String format = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy/MM/dd HH:mm\").format(time)");
            return format;
        }


        public static String formatDateMinute(long time) {
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-MM-dd HH:mm\").format(time)");
            return format;
        }
    }
}
