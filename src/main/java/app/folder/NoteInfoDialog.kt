/*
 * Builds a bottom sheet that shows a note's creation and edit times, its format and character
 * count, an optional shortcut rendered as markdown, and two lists of linked notes. The constructor
 * inflates and binds the layout. bindData must then be called to fill the views and show the
 * sheet. Outbound links come from the markdown links in the content, each looked up through the
 * collect DAO. Inbound links come from a content search for "](id)", with rows from this same
 * collect removed. Each list appears only when it has entries, and the whole links row is hidden
 * when both are empty.
 */
package app.folder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NoteTitleAdapter
import app.binding.DialogBinding
import app.click.ClickDispatcher
import app.clicks.ClickDispatcher2
import app.common.DateUtils.Formats as DateUtils
import app.common.MarkdownUtils.MarkdownParser as MarkdownUtils
import zenvoVan.MarkdownUtils as RendererFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.db.AppDataBase

/**
 * Every constructor value is fixed at creation, and bindData reads each one once to fill the
 * sheet.
 */
class NoteInfoDialog(
    @JvmField
    val context: Activity,
    val createTime: Long,
    val editTime: Long,
    val wordCount: Int,
    val textFormat: Int,
    val collectId: Int?,
    val content:String,
    val shortCut: String
) {
    // 弹框对象
    @JvmField
    val dialog = BottomSheetDialog(context)

    val binding: DialogBinding

    init {
        // The view is inflated with no parent and attachToRoot false, because setContentView below
        // makes the dialog its container.
        val root = (context as Activity).layoutInflater.inflate(
            R.layout.dialog_noteinfo,
            null,
            false
        )
        binding = DialogBinding.bind(root)
        // With cancelable set to false, back presses and touches outside the sheet do not close
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(root)
    }

    // 绑定数据
    fun bindData() {

        // 创建时间
        val createLabel = context.getString(R.string.create_time) + "："
        // 编辑时间
        val editLabel = context.getString(R.string.edit_time) + "："
        // 文档格式
        val formatLabel = context.getString(R.string.text_format) + "："
        // 笔记字数
        val wordCountLabel = context.getString(R.string.text_num) + "："

        // 设置弹框文本
        binding.messageView.text = (createLabel + DateUtils.formatSlashDateTime(createTime) + "\n" +
                editLabel + DateUtils.formatSlashDateTime(editTime) + "\n" +
                formatLabel + when (textFormat) {
            // Any format code other than 0 to 3, including negative ones, falls to "outline"; for
            // example, 4 and -1 both show "outline".
            0 -> "txt"
            1 -> "markdown"
            2 -> "html"
            3 -> "mindmap"
            else -> "outline"
        } + "\n" + wordCountLabel + wordCount)

        // 取消按钮点击
        binding.titleView.setOnClickListener(ClickDispatcher(3, this))


        // 如果没有配置快捷指令，就隐藏
        if (TextUtils.isEmpty(shortCut)) {
            // An empty shortcut hides the divider and leaves neutralButton with no rendered text
            // and no click listener.
            binding.bottomDivider.visibility = View.GONE
        } else {
            binding.bottomDivider.visibility = View.VISIBLE
            // The renderer writes shortCut as formatted markdown into neutralButton. The text is
            // kept selectable, and taps are routed to a ClickDispatcher2 with code 2 and this
            // dialog.
            val fastNoteRootLayout = RendererFactory.createDetailRenderer(AppConfig.instance, context,false,false)
            fastNoteRootLayout.setMarkdown(binding.neutralButton, shortCut)
            binding.neutralButton.setTextIsSelectable(true)
            binding.neutralButton.setOnClickListener(
                ClickDispatcher2(2, this)
            )
        }

        // 获取出链数据
        var linkNode: ArrayList<KNoteBean> = ArrayList()
        var beLinkNode: ArrayList<KNoteBean> = ArrayList()
        // A single try covers the whole loop. An exception from extraction, the cast or a query
        // therefore stops reading further links, but the links already added stay in linkNode.
        try {
            // 出链处理
            var links =
                MarkdownUtils.extractLinks(content, true) as ArrayList<String>
            for (link in links) {
                // Takes the text between the last "(" and the last ")" as the target note id,
                // e.g. "[a](12)" and "[a (b)](12)" give "12".
                val noteId = link.substring(
                    link.lastIndexOf(
                        "("
                    ) + 1, link.lastIndexOf(")")
                )
                // A non-numeric id is skipped and the remaining links are still read.
                val targetId = noteId.toIntOrNull() ?: continue
                // Only the first row of the lookup is kept, and an id with no matching note adds
                // nothing.
                val TypeBeans = AppDataBase.DatabaseBuilder.getInstance()
                    .getCollectDao().getNoteWithType(targetId) as ArrayList<KNoteBean>
                if (!TypeBeans.isEmpty()) {
                    linkNode.add(TypeBeans[0])
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 入链处理
        if (collectId != null) {
            try {
                collectId.toInt()
                // Notes that link to this collect id ("](12)") are taken as inbound links, with
                // an offset of 0 and a very large limit so effectively all matches come back.
                val bookBeans = AppDataBase.DatabaseBuilder.getInstance()
                    .searchDao().searchByContentPaged(
                        0,
                        999999999,
                        "](" + collectId + ")"
                    ) as ArrayList<KNoteBean>
                beLinkNode.addAll(bookBeans)
                // Matches are collected first and removed after the loop, because removing from
                // beLinkNode while iterating over it would throw a
                // ConcurrentModificationException.
                val sameCollect: ArrayList<KNoteBean> = ArrayList()
                // 筛选属于自身的记录
                for (node in beLinkNode) {
                    // 如果是自身，就删除
                    if (node.collectId == collectId.toInt()) {
                        sameCollect.add(node)
                    }
                }
                // 移除自身内容
                beLinkNode.removeAll(sameCollect)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // If neither list has entries, the whole links row is hidden and the sheet shows only the
        // info text.
        if(linkNode.size == 0 && beLinkNode.size==0){
            binding.contentRow.visibility = View.GONE
        }else{

            binding.contentRow.visibility = View.VISIBLE

            if (linkNode.size > 0) {
                // 数据绑定
                val linkAdapter = NoteTitleAdapter(linkNode)
                // Taps on an outbound title go to a NoteEditListener built with this dialog.
                // Inbound titles use a NoteActionListener instead.
                linkAdapter.titleClickCallback = NoteEditListener(this) as callback.Callback2<KNoteBean>
                val recyclerView = binding.leftDivider as RecyclerView
                recyclerView.adapter = linkAdapter
                val manager = LinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = manager
            } else {
                // With no outbound links, buttonRow is hidden and leftDivider gets no adapter.
                binding.buttonRow.visibility = View.GONE
            }

            if (beLinkNode.size > 0) {
                // 数据绑定
                val linkAdapter = NoteTitleAdapter(beLinkNode)
                linkAdapter.titleClickCallback = NoteActionListener(this) as callback.Callback2<KNoteBean>
                val recyclerView = binding.rightDivider as RecyclerView
                recyclerView.adapter = linkAdapter
                val manager = LinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = manager
            } else {
                // With no inbound links, topDivider is hidden and rightDivider gets no adapter.
                binding.topDivider.visibility = View.GONE
            }
        }
        // The database queries above run synchronously on the thread that calls bindData, and they
        // finish before the sheet appears.
        dialog.show()
    }

}
