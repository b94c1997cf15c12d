package app.folder

import android.app.Activity
import app.binding.DualTextBinding
import app.common.DateUtils
import app.render.RendererFactory
import com.google.gson.Gson
import com.zallalin.now.R
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.db.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

suspend fun showNoteStatistic(
    bottomSheet: NoteStatisticBottomSheet,
    activity: Activity,
    noteRoot: DualTextBinding
) {
    // 查询笔记数据统计
    val ideaRangeDao = AppDataBase.DatabaseBuilder.getInstance().getRecordDao()
    val dateFormat = DateUtils.dateFormat
    // The range runs from the first day of 2000 to now, so beans holds every record created in
    // that span.
    val time = DateUtils.firstDayOfMonth(2000, 1).getTime()
    val beans = (ideaRangeDao.getIdeasBetween(time, System.currentTimeMillis()))
    var txtNum = 0
    var txtWordCount = 0
    var markdownNum = 0
    var markdownWordCount = 0
    var linkNum = 0
    var mindMapNum = 0
    var mindMapWordCount = 0
    var outlineNum = 0
    var outlineWordCount = 0
    val gson = Gson()
    var rootNode: TreeNode? = null
    var nodes: ArrayList<OutLineNode>? = null
    for (bean in beans) {
        when (bean.getAction()) {
            0 -> {
                txtNum++
                txtWordCount += (bean.getTitle() + bean.getContent()).length
            }

            1 -> {
                markdownNum++
                markdownWordCount += (bean.getTitle() + bean.getContent()).length
            }

            2 -> {
                linkNum++
            }

            3 -> {
                mindMapNum++
                rootNode =
                    gson.fromJson(bean.getContent(), TreeNodeToken().type)
                rootNode?.let {
                    bottomSheet.forEachTitleLength(it, 0) { groupTitle ->
                        mindMapWordCount += groupTitle.length
                    }
                }
            }

            4 -> {
                outlineNum++
                nodes = gson.fromJson(
                    bean.getContent(),
                    OutlineNodeListToken().type
                )
                nodes?.let {
                    nodes!!.forEach {
                        outlineWordCount += it.title.length
                    }
                }
            }
        }
    }
    // 查询全部笔记
    val allRecord = (ideaRangeDao.countAll())
    // 查询一键收录笔记
    val collectRecord = (ideaRangeDao.countCollected())
    // 查询不要收录笔记
    val uncollectRecord = (ideaRangeDao.countUncollected())
    // 查询最新一条笔记创建时间
    val latestCreateTime = (ideaRangeDao.getLatestCreateTime())
    // All database reads finish on the calling dispatcher first, and only the text building and
    // rendering runs on the main thread.
    withContext(Dispatchers.Main) {
        var message = StringBuilder()
        if (latestCreateTime != null) {
            val lastTime = latestCreateTime
            val elapsedMillis = System.currentTimeMillis() - lastTime

            var minutes = 0L
            var hours = 0L

            // Both values are floored, e.g. 90 minutes gives hours = 1 and minutes = 90.
            minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
            hours = TimeUnit.MINUTES.toHours(minutes)


            // From 24 hours on, and also under one minute, the absolute time is shown instead of a
            // relative one.
            if (hours > 23) {
                message.append(
                    "·" + (activity.getString(R.string.last_note_time)) + " " +
                            DateUtils.formatSlashDateTime(lastTime) + "\n"
                )
            } else {
                if (hours > 0) {
                    message.append(
                        "·" + activity.getString(R.string.last_note_hour).format(hours) +
                                activity.getString(R.string.last_note_ago) + "\n"
                    )
                } else if (minutes > 0) {
                    message.append(
                        "·" + activity.getString(R.string.last_note_minutes).format(minutes) +
                                (activity.getString(R.string.last_note_ago)) + "\n"
                    )
                } else {
                    message.append(
                        "·" + (activity.getString(R.string.last_note_time)) + " " +
                                DateUtils.formatSlashDateTime(lastTime) + "\n"
                    )
                }

            }
        } else {
            // With no latest time, a "not counted" line is shown instead.
            message.append("·" + (activity.getString(R.string.note_not_count)) + "\n")
        }
        message.append("·" + (activity.getString(R.string.type_today_note_count)) + "：" + (beans.size) + "\n")
        message.append("·" + (activity.getString(R.string.collect_note_count)) + "：" + (collectRecord) + "\n")
        message.append("·" + (activity.getString(R.string.not_collect_note_count)) + "：" + (uncollectRecord) + "\n")
        message.append("·" + (activity.getString(R.string.type_all_note_count)) + "：" + (allRecord) + "\n")
        message.append("·" + (activity.getString(R.string.txt_note_count)) + "：" + txtNum + "\n")
        message.append("·" + (activity.getString(R.string.markdown_note_count)) + "：" + (markdownNum) + "\n")
        message.append("·" + (activity.getString(R.string.link_count)) + "：" + (linkNum) + "\n")
        message.append("·" + (activity.getString(R.string.mindmap_node_count)) + "：" + (mindMapNum) + "\n")
        message.append("·" + (activity.getString(R.string.note_outline_count)) + "：" + (outlineNum) + "\n")


        val textNum = (txtWordCount)
        val markdownWordCount = (markdownWordCount)
        val mindMapWordCount = (mindMapWordCount)
        val outlineWordCount = (outlineWordCount)
        message.append("·" + (activity.getString(R.string.txt_note_word_count)).format(textNum)+"\n")

        message.append("·" + (activity.getString(R.string.markdown_note_word_count)).format(markdownWordCount)+"\n")

        message.append("·" + (activity.getString(R.string.mindmap_node_word_count)).format(mindMapWordCount)+"\n")

        // The last line has no trailing newline.
        message.append("·" + (activity.getString(R.string.note_outline_word_count)).format(outlineWordCount))

        val fastNoteRootLayout = RendererFactory.createSimpleRenderer()
        val noteRoot = noteRoot.messageView

        fastNoteRootLayout.render(noteRoot, message.toString())
    }
}
