/*
 * Counts every stored record and its characters, then groups the past year's records by formatted
 * day into two maps: records per day and characters per day. It then switches to the main
 * dispatcher to fill the drawer's stats binding and set up its heat map. The heat map is coloured
 * from the character map through buildHeatMapData, and its click callback receives both maps. Both
 * maps are keyed by MainActivity.sdf, so buildHeatMapData parses the keys back with that same
 * formatter. Any exception is caught and printed.
 */
package app.main.handlers

import app.common.DateUtils
import app.common.MarkdownUtils
import com.zallalin.now.R
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.modules.main.MainActivity
import heatmap.EAlignment
import heatmap.HeatMapData
import heatmap.HeatMapOptions
import heatmap.TimeSpan
import android.view.View
import java.util.Date
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDrawerData(activity: MainActivity) {
    try {
        val dao = AppDataBase.instance.recordDao()
        val latestTime = dao.latestCreateTime
        val now = System.currentTimeMillis()
        // Whole days since the newest record plus one, truncated by integer division: a record
        // created 30 hours ago gives 1 + 1 = 2. With no records (latestTime 0 or less) it is 1.
        val daysSinceLatest = if (latestTime > 0) ((now - latestTime) / (1000 * 60 * 60 * 24)).toInt() + 1 else 1
        
        val sdf = activity.sdf
        
        // Pull all notes from January 2000 until now
        val startDate = DateUtils.Formats.firstDayOfMonth(2000, 1).time
        // The totals cover every record from this start date on, while only the two maps below are
        // limited to the last year.
        val recordsAll = dao.getIdeasBetween(startDate, System.currentTimeMillis())
        
        var totalWords = 0
        var totalELFCount = 0
        val map = hashMapOf<String, Int>()
        val wordMap = hashMapOf<String, Int>()
        
        // Pre-calculate the timestamp for the heatmap limit (1 year ago)
        val oneYearAgoCal = Calendar.getInstance()
        oneYearAgoCal.add(Calendar.YEAR, -1)
        val oneYearAgo = oneYearAgoCal.timeInMillis
        
        recordsAll.forEach { bean ->
            totalELFCount++
            val charCount = MarkdownUtils.MarkdownParser.countCharacters(bean.action, bean.title, bean.content)
            totalWords += charCount
            
            // The heatmap only evaluates the last year
            if (bean.createTime >= oneYearAgo) {
                // Records whose createTime formats to the same key add into one day's entry.
                val key = sdf.format(bean.createTime)
                wordMap[key] = (wordMap[key] ?: 0) + charCount
                map[key] = (map[key] ?: 0) + 1
            }
        }
        
        // These copy the counters into vals before the UI block reads them.
        val elfCount = totalELFCount
        val totalCharCount = totalWords
        
        // The view writes below run on the main dispatcher.
        withContext(Dispatchers.Main) {
            activity.statsBinding.apply {
                yearText.text = daysSinceLatest.toString()
                monthText.text = elfCount.toString()
                
                // Formatting with units
                val formattedTotal = if (totalCharCount >= 10000) {
                    val formatted = String.format("%.1f", totalCharCount / 10000.0)
                    (formatted + "万").trimEnd('0').trimEnd('.')
                } else if (totalCharCount >= 1000) {
                    val formatted = String.format("%.1f", totalCharCount / 1000.0)
                    (formatted + "k").trimEnd('0').trimEnd('.')
                } else {
                    totalCharCount.toString()
                }
                totalText.text = formattedTotal
                toggleScrollView.setScrollEnabled(true) // Enable swipe once data is loaded
                
                // Configure HeatMap
                heatMapView.cellElevation = 0f
                heatMapView.cellColorMax = activity.getColor(R.color.colorMaxAlt0)
                heatMapView.cellColorMin = activity.getColor(R.color.colorMinAlt0)
                heatMapView.cellColorEmpty = activity.getColor(R.color.colorEmpty)
                
                val labelColor = activity.getColor(R.color.text_lightgrey)
                heatMapView.setMonthLabelColor(labelColor)
                heatMapView.setWeekDayLabelColor(labelColor)
                heatMapView.setLegendLabelColor(labelColor)
                
                heatMapView.showLegend = false
                heatMapView.showDayLabels = false
                heatMapView.showMonthLabels = true
                heatMapView.showCellDayText = false
                heatMapView.legendAlignment = EAlignment.RIGHT
                // The callback is handed both maps, and the heat map is coloured from the
                // character map.
                heatMapView.setCellClickListener(DayInfoCallback(activity, map, wordMap))
                heatMapView.setTalroFenData(activity.buildHeatMapData(0, wordMap))

                // Deferred scroll of the heat map to today
                scrollView.postDelayed({ activity.scrollHeatMapToToday() }, 500)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The drawer heat map's data: the year up to today, each day valued by [dayValues], whose keys
 * are days as [MainActivity.sdf] writes them (unparsable keys are skipped). [mode] 0 is the
 * writing heat map.
 */
fun MainActivity.buildHeatMapData(mode: Int, dayValues: HashMap<String, Int>): HeatMapData {
    // The window starts one year before now, the same cutoff loadDrawerData uses to fill the maps,
    // so every day in them falls inside the span.
    val start = Calendar.getInstance()
    start.add(Calendar.YEAR, -1)
    val values = HashMap<Date, Int>()
    for ((key, value) in dayValues) {
        val day = try { sdf.parse(key) } catch (e: java.text.ParseException) { null } ?: continue
        values[day] = value
    }
    // The span runs from that start to the current moment.
    return HeatMapData(TimeSpan(start.time, Date()), HeatMapOptions(values))
}

/** Scrolls the drawer's heat map to its last column, today. */
fun MainActivity.scrollHeatMapToToday() {
    statsBinding.toggleScrollView.fullScroll(View.FOCUS_RIGHT)
}
