/*
 * Reads every record created between the start given by firstDayOfMonth(2000, 1) and now, then
 * tallies them by action code. Text and markdown add title plus content length, link records are
 * only counted, mind maps add title lengths across their parsed tree, and outlines add the title
 * length of each parsed list entry. Four DAO counts and the latest creation time are then queried.
 * All the totals are wrapped in Ref holders and handed to StatisticsLoadContinuation on the Main
 * dispatcher.
 */
package app.folder

import android.app.Activity
import app.binding.DualTextBinding
import app.common.DateUtils.Formats as DateUtils
import app.edit.TreeNodeTypeToken as TreeNodeToken
import com.google.gson.Gson
import com.zallalin.now.R
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.db.AppDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The statistics sheet's loader (home menu "statistics"): counts the notes of each kind and their
 * words off the main thread, then StatisticsLoadContinuation writes the two texts on the main thread.
 * Java starts it with `launch(scope, new NoteStatisticShowCoroutine(utils, activity, binding, null))`.
 */
class NoteStatisticShowCoroutine(
    private val bottomSheet: TreeNodeUtils,
    private val activity: Activity,
    private val noteRoot: DualTextBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
/**
 * The IO block's last expression is Unit, so the withContext call and therefore invoke both return
 * Unit.
 */
override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
    // 查询笔记数据统计
    val ideaRangeDao = AppDataBase.DatabaseBuilder.getInstance().getRecordDao()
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
    // rootNode and nodes are overwritten by each mind map or outline record. Only the last parsed
    // values reach StatisticsLoadContinuation, and they stay null if no such record exists.
    var rootNode: TreeNode? = null
    var nodes: ArrayList<OutLineNode>? = null
    for (bean in beans) {
        // A record whose action is outside 0 to 4 is counted in none of the tallies.
        when (bean.action) {
            0 -> {
                // The count is in characters, not words; for example, title "ab" with content
                // "cde" adds 5.
                txtNum++
                txtWordCount += (bean.title + bean.content).length
            }

            1 -> {
                markdownNum++
                markdownWordCount += (bean.title + bean.content).length
            }

            2 -> {
                linkNum++
            }

            3 -> {
                mindMapNum++
                rootNode =
                    gson.fromJson(bean.content, TreeNodeToken().type)
                // Gson returns null for null content, and in that case the record is counted but
                // adds no characters.
                rootNode?.let {
                    // titles is the accumulator handed to CounterAddLambda. Its value after the
                    // walk from depth 0 is added to the mind map total.
                    val titles = Ref.IntRef()
                    TreeNodeUtils.forEachTitleLength(it, 0, CounterAddLambda(titles))
                    mindMapWordCount += titles.element
                }
            }

            4 -> {
                outlineNum++
                nodes = gson.fromJson(
                    bean.content,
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
    // Fresh IntRef and ObjectRef holders carry the totals. invokeSuspend is called directly on the
    // main thread, so the texts are written before invoke returns.
    withContext(Dispatchers.Main) {
        StatisticsLoadContinuation(
            bottomSheet, noteRoot, beans, Ref.IntRef().apply { element = txtNum },
            Ref.IntRef().apply { element = txtWordCount }, Ref.IntRef().apply { element = markdownNum },
            Ref.IntRef().apply { element = markdownWordCount }, Ref.IntRef().apply { element = linkNum },
            Ref.IntRef().apply { element = mindMapNum }, Ref.IntRef().apply { element = mindMapWordCount },
            Ref.IntRef().apply { element = outlineNum }, Ref.IntRef().apply { element = outlineWordCount },
            uncollectRecord, collectRecord, allRecord, latestCreateTime,
            Ref.ObjectRef<TreeNode>().apply { element = rootNode },
            Ref.ObjectRef<ArrayList<OutLineNode>>().apply { element = nodes }, null
        ).invokeSuspend(Unit)
    }
    Unit
}
}
