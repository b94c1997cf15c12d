/*
 * Counts edit timestamps per local day, from firstDayOfMonth(2000, 1) to the last day of month
 * y/m, and shows each count as a mark on the fragment's calendar view. It stores the range on the
 * view model, buckets timestamps into "year-month-day" keys, and posts the resulting calendar
 * items to the view on the main thread.
 */
package ui.calendar

import androidx.core.content.ContextCompat
import app.common.DateUtils
import com.zallalin.now.R
import com.zallalin.now.modules.main.time.TimesFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * 按天统计记录数，并作为标记显示在日历上
 */
suspend fun LoadCalendarSchemes(
    y: Int, m: Int,
    host: TimesFragment
) {
    val sdf = DateUtils.dateFormat
    val date1 = DateUtils.Formats.firstDayOfMonth(2000, 1)
    val date2 = DateUtils.Formats.lastDayOfMonth(y, m)


    val viewModel = host.getViewModel()

    val start = date1.time
    val end = date2.time

    viewModel.rangeType = 0
    viewModel.rangeStart = start
    viewModel.rangeEnd = end

    val noteDao = viewModel.timeDao
    val dv = noteDao.getEditTimesBetween(date1.time, date2.time) as ArrayList<Long>

    val data = HashMap<String, Int>()
    // getInstance uses the default time zone, so days split at local midnight; one instance is
    // reused for every timestamp.
    val calendar: java.util.Calendar = java.util.Calendar.getInstance()
    for (time in dv) {
        val dt = Date(time) // 获取每一天
        calendar.setTime(dt)
        val y = calendar.get(java.util.Calendar.YEAR)
        // MONTH is zero-based, hence m+1 below: YEAR y, MONTH 2 and DAY_OF_MONTH 5 give the key
        // "y-3-5".
        val m = calendar[java.util.Calendar.MONTH]
        val d = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        val is_have = "$y-${m+1}-$d"
        // Three timestamps on the same day end as a count of 3 under one key.
        if (data.containsKey(is_have)) {
            // 存在就+1处理
            data[is_have] = data.getValue(is_have) + 1
        } else {
            data[is_have] = 1
        }

    }

    val calendars = HashMap<String, com.zallalin.now.widget.calendarview.base.Calendar>()
    data.forEach { (key: String, value: Int?) ->
        val parts = key.split("-")
        // Parsing the unpadded key gives back the numbers, with the month already one-based.
        val year = parts[0].toInt()
        val month = parts[1].toInt()
        val day = parts[2].toInt()
        val schemeColor = ContextCompat.getColor(host.requireContext(), R.color.md_theme_inversePrimary)
        val scheme = value.toString()

        val calendarItem = com.zallalin.now.widget.calendarview.base.Calendar()
        calendarItem.year = year
        calendarItem.month = month
        calendarItem.day = day
        calendarItem.schemeColor = schemeColor
        calendarItem.scheme = scheme
        calendarItem.addScheme(com.zallalin.now.widget.calendarview.base.Calendar.Scheme())
        calendars[calendarItem.toString()] = calendarItem
    }
    // The view must be updated on the main thread, while the counting ran on the caller's
    // dispatcher.
    withContext(Dispatchers.Main){
        host.binding.calendarView.setSchemeDate(calendars);
    }
}

/** Counts the notes of each day up to the end of the shown month, off the main thread. */
fun launchCalendarSchemes(host: TimesFragment, y: Int, m: Int) {
    // The work is cancelled with the fragment's lifecycleScope.
    host.lifecycleScope.launch(Dispatchers.IO) { LoadCalendarSchemes(y, m, host) }
}
