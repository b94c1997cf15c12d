/*
 * Shows notes in a grouped RecyclerView list with one group per formatted calendar day, and lets
 * the user open notes or select several of them. setData passes the flat note list to the base
 * adapter, then builds the day groups. onBindViewHolder fills each card from the current settings:
 * card style, date source, tag map, grid mode and the title-only setting. Taps, menu clicks and
 * long presses go through the companion helpers. In selection mode, taps add or remove notes in
 * deleteList. Outside selection mode, taps open the note and record its position in cposition.
 */
package com.zallalin.now.widget.calendarview

import app.adapter.BindingViewHolder
import app.adapter.TagAdapter
import app.binding.NoteItemBinding
import app.common.DateUtils
import app.common.ImageUtils
import app.common.MarkdownUtils
import app.common.NoteUtils
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import hashing.AppSettings
import callback.ItemOneCallback
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The context is an Activity because it is used to read resources, to check whether an offline
 * copy is saved and to open notes.
 */
class CalendarCollectApapter(private var context: Activity) : GroupRecyclerAdapter<KNoteBean, NoteItemBinding>() {

    /**
     * In grid mode the date, type and pinned views are hidden, and the type name and date appear
     * as extra chips in the tag list instead.
     */
    private var isGrid: Boolean = false
    /**
     * Receives onItemOne when the menu button is clicked and onItemTwo on long presses, but only
     * outside selection mode.
     */
    var listener: ItemOneCallback<KNoteBean>? = null

    /**
     * Maps each tag id stored in a note's comma-separated host field to the name shown on its
     * chip.
     */
    var tagMap: HashMap<String, String> = HashMap()
    /**
     * Holds the notes currently selected. Every selection-mode change clears it, and selectAll
     * fills it.
     */
    private val deleteList = ArrayList<KNoteBean>()
    /**
     * Selection mode flag. It switches each row between showing the checkbox and showing the menu
     * button.
     */
    var isSelect: Boolean = false
    val state: Boolean
        get() = isSelect
    /**
     * When true, each row shows only its title line, and the content, thumbnail and tag chips are
     * hidden.
     */
    private var isListTitle: Boolean = false

    /**
     * Position of the last note opened or menu-clicked outside selection mode, read back through
     * clickPosition.
     */
    private var cposition: Int = 0
    val clickPosition: Int
        get() = cposition

    /**
     * Creates the shared AppSettings on first use, then reads the title-only preference, which
     * defaults to false.
     */
    init {
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        isListTitle = AppSettings.instance!!.getBoolean("list_title", false)
    }

    /**
     * Groups must be rebuilt on every data change. Items keep their input order within a group,
     * and groups appear in the order their first note appears.
     */
    fun setData(array: ArrayList<KNoteBean>) {
        setList(array)
        val tempMap = LinkedHashMap<String, ArrayList<KNoteBean>>()
        val tempList = ArrayList<String>()
        val size = array.size
        // Example: notes n1 (day A), n2 (day B), n3 (day A) give keys [A, B] with A→[n1, n3] and
        // B→[n2].
        for (i in 0 until size) {
            // 0创建 1编辑
            val time: Long = if (AppConfig.dateSource == 0)
                // AppConfig.dateSource 0 groups by creation time. Any other value groups by edit
                // time.
                array[i].createTime
            else
                array[i].editTime

            // 日期格式化
            val key: String = DateUtils.Formats.formatSlashDate(time)

            // tempList keeps the key order that resetGroups receives alongside the map.
            if (!tempList.contains(DateUtils.Formats.formatSlashDate(time))) {
                // 新增
                tempList.add(key)

                // 如果不包含,创建此分组
                val tList = ArrayList<KNoteBean>()
                tList.add(array[i])
                tempMap[key] = tList
            } else {
                // 如果包含此key，加入到原来的分组中
                val list = tempMap[key]
                // The key was put into tempMap when it first entered tempList, so the lookup is
                // not null here.
                list?.add(array[i])
            }
        }

        resetGroups(tempMap, tempList)
    }

    /**
     * Rereads the title-only preference after it changes. It does not notify the adapter, so the
     * new setting applies only when rows are bound again.
     */
    fun setNoteStyle() {
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        isListTitle = AppSettings.instance!!.getBoolean("list_title", false)
    }

    val dataList: List<KNoteBean>
        get() = list

    fun getDeleteList(): List<KNoteBean> = deleteList

    /**
     * Counts every note in the flat list, not the number of day groups.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<NoteItemBinding> {
        val binding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return BindingViewHolder(binding)
    }

    /**
     * Rebinding fully resets each view's visibility, colours, paint flags and listeners, because
     * recycled holders still carry the state of an earlier note.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<NoteItemBinding>, position: Int, binding: NoteItemBinding, bean: KNoteBean) {

        val cardStyle = AppConfig.viewMode
        val date_text = binding.dateText
        val type_text = binding.typeText
        val content = binding.contentText
        val thumb = binding.thumbImage
        val title_text = binding.titleText
        val tag_list = binding.tagList
        val top_icon = binding.pinnedIcon
        val select_box = binding.checkBox
        val menu_btn = binding.menuButton
        val rootCard = binding.rootCard
        val cardView = binding.cardView
        val cardLayout = binding.cardLayout

        // View modes 1, 3 and 5 use the black card, and 2, 4 and 6 use the white card with grey
        // date text. Any other value leaves the backgrounds unchanged.
        when (cardStyle) {
            0 -> {
                cardView.setBackgroundResource(R.drawable.bg_card_normal)
                cardLayout.setBackgroundResource(R.color.transparent)
            }
            1, 3, 5 -> {
                cardView.setBackgroundResource(R.drawable.bg_card_superblack)
                cardLayout.setBackgroundResource(R.color.transparent)
            }
            2, 4, 6 -> {
                cardView.setBackgroundResource(R.drawable.bg_card_superwhite)
                cardLayout.setBackgroundResource(R.color.transparent)
                date_text.setTextColor(context.resources.getColor(R.color.text_grey))
            }
        }
        // The cast assumes the root card is a direct child of the RecyclerView.
        val lp = rootCard.layoutParams as RecyclerView.LayoutParams
        // Only the last item gets a bottom margin of 8dp. For example, at density 2.0 this is
        // 16px, and every other item gets 0.
        lp.setMargins(0, 0, 0, ((if (position == list.size - 1) 8 else 0) * context.resources.displayMetrics.density).toInt())

        // Builds an HTML prefix with the type name in the note's colour. For example, colorId
        // #FF0000 and typeName Work give <font color=#FF0000>[Work] </font>.
        val color = "<font color=" + bean.colorId + ">" + "[%s] " + "</font>"
        val domType = String.format(color, bean.typeName)

        var offline_text = ""
        // Html notes (action 2) with no saved offline copy get an orange "unoffline" label before
        // the type prefix.
        if (bean.action == 2 && !NoteUtils.hasSavedMht(context, bean.title, bean.content)) {
            val offlineFormat = "<font color=#FF7500>%s </font>"
            offline_text = java.lang.String.format(offlineFormat, context.getString(R.string.unoffline))
        }

        val builder = StringBuilder(offline_text).append(domType)
        // An untitled note shows at most the first 15 characters of its content. For example,
        // "Meeting notes for Monday" becomes "Meeting notes f".
        if (TextUtils.isEmpty(bean.title)) {
            builder.append(bean.content.substring(0, if (bean.content.length <= 15) bean.content.length else 15))
        } else {
            builder.append(bean.title)
        }
        title_text.text = Html.fromHtml(builder.toString())

        if (bean.isTop) {
            top_icon.visibility = View.VISIBLE
        } else {
            top_icon.visibility = View.GONE
        }

        // Action 0 is Txt, 1 Markdown, 2 Html and 3 MindMap, and any other value is OutLine. Text
        // colours are set only for actions 0 through 4.
        var typeName = "Txt"
        if (bean.action == 0) {
            typeName = "Txt"
        } else if (bean.action == 1) {
            typeName = "Markdown"
        } else if (bean.action == 2) {
            typeName = "Html"
        } else if (bean.action == 3) {
            typeName = "MindMap"
        } else {
            typeName = "OutLine"
        }
        type_text.text = typeName
        when (bean.action) {
            0 -> type_text.setTextColor(context.resources.getColor(R.color.tip14))
            1 -> type_text.setTextColor(context.resources.getColor(R.color.tip3))
            2 -> type_text.setTextColor(context.resources.getColor(R.color.tip1))
            3 -> type_text.setTextColor(context.resources.getColor(R.color.tip12))
            4 -> type_text.setTextColor(context.resources.getColor(R.color.tip13))
        }

        // Uses the same dateSource choice as the grouping, but formatted down to the minute.
        var date = DateUtils.Formats.formatSlashMinute(if (AppConfig.dateSource == 0)
            bean.createTime
        else
            bean.editTime)

        date_text.text = date

        //解析tip数据
        val hostNames = ArrayList<String>()
        // Host ids are split on commas and looked up in tagMap, and unknown ids are skipped. For
        // example, host "3,7" with tagMap {"3":"Work"} gives ["Work"].
        val tips = bean.host.split(",")

        //获取host名
        for (tip in tips) {
            if (tagMap.containsKey(tip)) {
                val tag = tagMap[tip]
                if (tag != null) {
                    hostNames.add(tag)
                }
            }
        }

        //设置tag或是host数据
        if ((hostNames.size > 0 || isGrid) && !isListTitle) {
            // The chip list is shown when the note has known tags or grid mode needs the type and
            // date chips, unless the title-only setting is on.
            tag_list.visibility = View.VISIBLE
            val layoutManager = FlexboxLayoutManager(tag_list.context)
            layoutManager.flexDirection = 0
            layoutManager.justifyContent = 0
            tag_list.layoutManager = layoutManager
            tag_list.setHasFixedSize(true)
            tag_list.isNestedScrollingEnabled = false
            // A new FlexboxLayoutManager and TagAdapter are created on every bind, built over this
            // row's hostNames.
            val tagAdapter = TagAdapter(false, hostNames, object : ItemOneCallback<String> {
                override fun onItemOne(data: String) {
                    // A chip opens the tag screen only when its text is one of the tag names, so
                    // the type and date chips added in grid mode do nothing when tapped.
                    if (tagMap.values.contains(data)) {
                        val intent = Intent(tag_list.context, TipTypeHostActivity::class.java)
                        val extra: Pair<String, Any> = Pair("title", data)
                        val value = extra.second
                        // data is always a String, so the String branch puts the tag name under
                        // the "title" extra.
                        when (value) {
                            is String -> intent.putExtra(extra.first, value)
                            is Boolean -> intent.putExtra(extra.first, value)
                            is Int -> intent.putExtra(extra.first, value)
                            is Serializable -> intent.putExtra(extra.first, value)
                        }

                        tag_list.context.startActivity(intent)
                        if (tag_list.context is Activity) {
                            (tag_list.context as Activity).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                        }
                    }
                }

                override fun onItemTwo(data: String) {

                }
            })
            tag_list.adapter = tagAdapter
        } else {
            tag_list.visibility = View.GONE
        }

        // 是否已被删除数据
        val isdelete = bean.isdelete
        // Notes flagged as deleted get strikethrough on their title and content. Otherwise the
        // flags are reset to anti-aliasing alone, clearing any strikethrough left from a recycled
        // row.
        if (isdelete) {
            title_text.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            content.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            title_text.paint?.flags = Paint.ANTI_ALIAS_FLAG
            content.paint?.flags = Paint.ANTI_ALIAS_FLAG
        }

        //判断是否选中
        if (state && deleteList.contains(bean)) {
            // The title view's tag stores this row's selected state, and the toggle helpers read
            // it back as a Boolean. It must be set on every bind, or the cast there would fail.
            title_text.tag = true
            select_box.isSelected = true
        } else {
            title_text.tag = false
            select_box.isSelected = false
        }

        //设置当前模式
        if (state) {
            select_box.visibility = View.VISIBLE
            menu_btn.visibility = View.GONE
        } else {
            select_box.visibility = View.GONE
            menu_btn.visibility = View.VISIBLE
        }

        // The type and date are added to hostNames, and the chip adapter is notified so they
        // appear as extra chips.
        if (isGrid) {
            date_text.visibility = View.GONE
            type_text.visibility = View.GONE
            top_icon.visibility = View.GONE
            hostNames.add(typeName)
            hostNames.add(date)
            tag_list.adapter?.notifyDataSetChanged()
        }

        //内容显示
        if (isListTitle) {
            content.visibility = View.GONE
            thumb.visibility = View.GONE
            tag_list.visibility = View.GONE
        } else {
            // The first image URL found in the content becomes the thumbnail. If no URL is found,
            // the thumbnail is hidden.
            val imglist = MarkdownUtils.MarkdownParser.extractImageUrls(bean.content)
            if (imglist.size > 0) {
                val path = imglist[0] as String
                if (!TextUtils.isEmpty(path)) {
                    thumb.visibility = View.VISIBLE
                    ImageUtils.ImageOps.loadImage(context, path, thumb)
                }
            } else {
                thumb.visibility = View.GONE
            }

            // 内容为空时隐藏
            var contentVisibility = View.GONE
            // Html, MindMap and OutLine notes, and notes with empty content, show no preview,
            // because contentVisibility stays GONE.
            if (bean.action == 2 || bean.action == 3 || bean.action == 4 || TextUtils.isEmpty(bean.content)) {
                content.text = ""
            } else {
                content.visibility = View.VISIBLE
                var markdownContent = ""
                // Markdown syntax is stripped before the preview, and the result is cut to 140
                // characters.
                markdownContent = MarkdownUtils.MarkdownParser.stripMarkdown(bean.content)
                if (markdownContent.length > 140) {
                    markdownContent = markdownContent.substring(0, 140)
                }

                // The preview is shown only if something remains after removing newlines and
                // spaces, so whitespace-only content stays hidden.
                if (markdownContent.replace("\n", "").replace(" ", "").isNotEmpty()) {
                    //处理内容
                    if (!TextUtils.isEmpty(markdownContent)) {
                        content.text = markdownContent
                        content.movementMethod = null
                        contentVisibility = View.VISIBLE
                    }
                }
            }
            content.visibility = contentVisibility
        }

        // The menu button reports the note through listener.onItemOne, but only outside selection
        // mode.
        menu_btn.setOnClickListener { v -> onItemClick(this@CalendarCollectApapter, position, bean, v) }

        // Tapping the content and tapping the card run the same select-or-open logic.
        content.setOnClickListener { v -> onSelectOrOpenTap(this@CalendarCollectApapter, binding, bean, position, v) }

        cardView.setOnClickListener { v -> onSelectOrOpenClick(this@CalendarCollectApapter, binding, bean, position, v) }

        // 长按事件
        content.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Returning true consumes the long press, so in selection mode nothing further
                // happens.
                if (state) return true // 选择状态时，屏蔽长按事件
                listener?.onItemTwo(bean)
                return true
            }
        })

        // 长按事件
        cardView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (state) return true // 选择状态时，屏蔽长按事件
                listener?.onItemTwo(bean)
                return true
            }
        })
    }

    fun setTagsMap(map: HashMap<String, String>) {
        tagMap = map
    }

    /**
     * Selects every note in the flat list or none, then redraws every row so the checkboxes match.
     */
    fun selectAll(isAll: Boolean) {
        if (isAll) {
            deleteList.clear()
            deleteList.addAll(list)
        } else {
            deleteList.clear()
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemOneCallback<KNoteBean>) {
        this.listener = listener
    }

    /**
     * Entering or leaving selection mode always starts with an empty selection.
     */
    fun setState(state: Boolean) {
        this.isSelect = state
        deleteList.clear()
        notifyDataSetChanged()
    }

    /**
     * Enters or leaves selection mode with exactly the given note selected, for example the note
     * that was long-pressed.
     */
    fun setState(state: Boolean, data: KNoteBean) {
        this.isSelect = state
        deleteList.clear()
        deleteList.add(data)
        notifyDataSetChanged()
    }

    fun setGridLayout(isGrid: Boolean) {
        this.isGrid = isGrid
    }

    companion object {

        /**
         * Static entry points so the click listeners can reach the adapter's private state through
         * the adapter they are passed.
         */
        @JvmStatic
        fun onSelectOrOpenClick(adapter: CalendarCollectApapter, binding: NoteItemBinding, item: KNoteBean, position: Int, v: View) {
            toggleOrOpenClick(adapter, binding, item, position, v)
        }

        @JvmStatic
        fun onSelectOrOpenTap(adapter: CalendarCollectApapter, binding: NoteItemBinding, item: KNoteBean, position: Int, v: View) {
            toggleOrOpenTap(adapter, binding, item, position, v)
        }


        @JvmStatic
        fun onItemClick(adapter: CalendarCollectApapter, position: Int, item: KNoteBean, v: View) {
            // 执行从Adapter中提取的点击逻辑
            notifyItemOne(adapter, position, item, v)
        }

        private fun toggleOrOpenTap(adapter: CalendarCollectApapter, binding: NoteItemBinding, item: KNoteBean, position: Int, v: View) {
            // In selection mode a tap flips the row's selected flag and adds the note to
            // deleteList or removes it. The contains check prevents duplicates.
            if (adapter.state) {
                //选择状态
                val title_text = binding.titleText
                if (title_text.tag as Boolean) {
                    //取消选中
                    title_text.tag = false
                    adapter.deleteList.remove(item)
                } else {
                    //加入选中
                    title_text.tag = true
                    if (!adapter.deleteList.contains(item)) {
                        adapter.deleteList.add(item)
                    }
                }

                // 更新选中UI
                adapter.notifyDataSetChanged()
            } else {
                // 处理笔记打开逻辑
                adapter.cposition = position
                // Outside selection mode the tapped position is recorded before the note is
                // opened, so clickPosition reflects the opened item.
                NoteUtils.openNoteByAction(adapter.context, item)
            }
        }

        /**
         * Same logic as toggleOrOpenTap, used for taps on the card itself.
         */
        private fun toggleOrOpenClick(adapter: CalendarCollectApapter, binding: NoteItemBinding, item: KNoteBean, position: Int, v: View) {
            if (adapter.state) {
                //选择状态
                val title_text = binding.titleText
                if (title_text.tag as Boolean) {
                    //取消选中
                    title_text.tag = false
                    adapter.deleteList.remove(item)
                } else {
                    //加入选中
                    title_text.tag = true
                    if (!adapter.deleteList.contains(item)) {
                        adapter.deleteList.add(item)
                    }
                }

                // 更新选中UI
                adapter.notifyDataSetChanged()
            } else {
                // 处理笔记打开逻辑
                adapter.cposition = position
                NoteUtils.openNoteByAction(adapter.context, item)
            }
        }


        private fun notifyItemOne(adapter: CalendarCollectApapter, position: Int, item: KNoteBean, v: View) {
            // Menu clicks are ignored in selection mode. Otherwise the position is recorded and
            // the note is passed to listener.onItemOne.
            if (!adapter.state) {
                adapter.cposition = position
                adapter.listener?.onItemOne(item)
            }
        }

    }
}
