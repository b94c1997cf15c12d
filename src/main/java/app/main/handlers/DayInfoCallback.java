/*
 * Builds a lookup key from a day's month, day and key and reads two counts for it from the maps
 * passed in. It then toasts the day's label with either a write summary or a not-written message.
 * For month index 2, day 5 and key 12, the key is "3月 05, 12".
 */
package app.main.handlers;

import calendar.DayInfo;
import calendar.DayInfoResult;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;
import util.ToastUtils;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;

import java.util.HashMap;

/**
 * Receives a {@link DayInfoResult} and, if the day key is known, shows
 * the day's label with its write status.
 */
public final class DayInfoCallback implements Callback2 {
    public final HashMap<String, Integer> dayCounts;
    public final HashMap<String, Integer> dayWriteCounts;
    public final MainActivity activity;

    public DayInfoCallback(MainActivity activity,
                           HashMap dayCounts,
                           HashMap dayWriteCounts) {
        this.dayCounts = dayCounts;
        this.dayWriteCounts = dayWriteCounts;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        DayInfoResult bean = (DayInfoResult) result;
        Intrinsics.checkNotNullParameter(bean, "bean");
        DayInfo dayInfo = bean.dayInfo;
        // Days without a key produce no toast.
        if (dayInfo.key == null) {
            return;
        }
        dayInfo.key.intValue();
        int month = dayInfo.month;
        int day = dayInfo.day;
        String prefix;
        // The day is zero-padded to two digits; the month is zero-based, hence the +1, and is not
        // padded.
        if (day < 10) {
            prefix = (month + 1) + "月 0";
        } else {
            prefix = (month + 1) + "月 ";
        }
        String dayKey = prefix + day + ", " + dayInfo.key;
        Integer count = dayCounts.get(dayKey);
        Integer writeCount = dayWriteCounts.get(dayKey);
        String statusText;
        // A missing or zero write count selects the not-written text; a missing count is passed as
        // "null" through String.valueOf.
        if (writeCount != null && writeCount > 0) {
            statusText = dayInfo.getLabel() + activity.getString(
                    R.string.write_dayinfo,
                    String.valueOf(count),
                    writeCount.toString());
        } else {
            statusText = dayInfo.getLabel() + activity.getString(R.string.notewrite);
        }
        ToastUtils.show(activity, statusText);
    }
}
