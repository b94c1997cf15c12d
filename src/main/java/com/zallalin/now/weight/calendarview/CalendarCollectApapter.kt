/*
 * Shows a list of notes grouped under date headers, and lets the user pick notes for bulk
 * deletion. setData groups the notes by the formatted create or edit date and passes the groups to
 * the base adapter. onBindViewHolder fills each card with a coloured title, a date, tag chips, an
 * optional image and a content preview, then attaches click and long-press handlers. Those
 * handlers call the companion functions, which read and change the selection state in isSelect and
 * deleteList. The title view's tag carries each row's selected flag from bind time to click time,
 * so a row must be bound before it is clicked.
 */
package com.zallalin.now.weight.calendarview

import markdown.MarkdownRenderers
import databinding.ItemNoteBinding
import adapter.BindingActionListener
import adapter.BindingClickListener
import adapter.BindingViewHolder
import adapter.ItemCopyClickListener
import adapter.TagChipAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.zallalin.now.AppSettingsConstants
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import renderer.MarkwonRenderer
import callback.OnItemActionListener
import utils.DateUtils
import utils.DimenUtils
import utils.ImageLoader
import utils.MarkdownLinkParser
import formatting.StringFormatter
import settings.SettingsStore
import common.KeyValuePair
import strings.StringReplacer
import strings.StringSplitter
import java.io.Serializable

/**
 * Binds KNoteBean items into ItemNoteBinding rows on top of GroupRecyclerAdapter, which holds
 * `list` and takes the date groups through resetGroups.
 */
class CalendarCollectApapter(context: Context) : GroupRecyclerAdapter<KNoteBean, ItemNoteBinding>() {
    /**
     * Set by the card, content and copy clicks only when selection mode is off, and read back
     * through clickPosition.
     */
    private var cposition = 0
    /**
     * Notes picked while selection mode is on. Rows are tested with contains and remove, so
     * membership depends on KNoteBean equality.
     */
    private val deleteList = ArrayList<KNoteBean>()
    /**
     * Selection mode. When true, rows show a checkbox in place of the date, clicks toggle
     * membership in deleteList, and long presses do nothing.
     */
    private var isSelect = false
    private var context: Context
    val dataList: List<KNoteBean>
        get() = list
    val clickPosition: Int
        get() = cposition
    val state: Boolean
        get() = isSelect

    /**
     * Assigned in onBindViewHolder for theme indexes 0 to 6 before any content is rendered.
     */
    private lateinit var markwon: MarkwonRenderer
    /**
     * Read once at construction. When true, rows show only the title, date and tags, with no
     * divider, image or content preview.
     */
    private var isListTitle: Boolean
    var listener: OnItemActionListener<KNoteBean>? = null
    /**
     * Maps each comma-separated id in KNoteBean.host to the tag label shown as a chip. setTagsMap
     * replaces the whole map.
     */
    var tagMap = HashMap<String, String>()

    init {
        this.context = context
        // The store is created if it is missing so that the getBoolean call below has an instance
        // to read from.
        if (SettingsStore.instance == null) {
            SettingsStore.instance = SettingsStore()
        }
        isListTitle = SettingsStore.getBoolean("list_title")
    }

    fun getDeleteList(): List<KNoteBean> = deleteList

    /**
     * Styles the row for the current theme, builds the title markup and tag chips, applies
     * strike-through and selection state, and fills the preview unless list-title mode is on.
     * Click and long-press listeners are attached on every bind, so each one captures this row's
     * item and position.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemNoteBinding>, position: Int, binding: ItemNoteBinding, item: KNoteBean) {
        val themeIndex = AppSettingsConstants.themeIndex
        val bind = binding
        val rootLayout = bind.rootLayout
        val timeView = bind.dateView
        val cardView = bind.cardView
        // Theme 0 uses the default markdown theme with a normal card. Themes 3, 1 and 5 use the
        // dark theme with the superblack card. Themes 6, 4 and 2 use the dark theme with the
        // superwhite card.
        when (themeIndex) {
            0 -> {
                markwon = MarkdownRenderers.create(
                    AppSettingsConstants.markdownThemeDefault, context, false, false
                )
                cardView.setBackgroundResource(R.drawable.bg_card_normal)
                rootLayout.setBackgroundResource(R.color.transparent)
            }

            3, 1, 5 -> {
                markwon = MarkdownRenderers.createWith(
                    context,
                    AppSettingsConstants.markdownThemeDark,
                    false,
                    null
                )
                cardView.setBackgroundResource(R.drawable.bg_card_superblack)
                rootLayout.setBackgroundResource(R.color.transparent)
            }

            6, 4, 2 -> {
                markwon = MarkdownRenderers.createWith(
                    context,
                    AppSettingsConstants.markdownThemeDark,
                    false,
                    null
                )
                cardView.setBackgroundResource(R.drawable.bg_card_superwhite)
                rootLayout.setBackgroundResource(R.color.transparent)
                // Only this branch recolours the date text.
                timeView.setTextColor(context.resources.getColor(R.color.text_grey))
            }
        }
        // Only the row at the last position of `list` gets a bottom margin. For example, with 5
        // notes, position 4 gets 8dp converted to pixels, and positions 0 to 3 get 0.
        val margin = if (position == list.size - 1) 8 else 0
        val layoutParams = bind.itemLayout.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(
            0, 0, 0, DimenUtils.dpToPx(
                context, margin
            )
                .toInt()
        )
        // A typeName of "Work" becomes "[Work]". That bracketed label is wrapped in a font tag
        // whose colour comes from item.colorId.
        val type = "[" + item.typeName + "]"


        val htmlEnd = String.format(
            "<font color=" + item.colorId + ">%s </>",
            type
        )
        val formatted =
            StringReplacer.replace(type, type, htmlEnd)
        // Pinned notes get the R.string.Setting text and a space in front of the title.
        val top = if (item.isTop) context.getString(R.string.Setting) + " " else ""
        // The orange unoffline label is added only to action-2 notes for which
        // DimenUtils.hasOfflineContent returns false. Every other note gets an empty string here.
        val offline =
            if (item.action == 2) {
                if (!DimenUtils.hasOfflineContent(
                        context,
                        item.title,
                        item.content
                    )
                ) {
                    StringFormatter.formatArgs(
                        arrayOf(
                            context.getString(R.string.unoffline)
                        ), 1, "<font color=#FF7500>%s </>", "format(format, *args)"
                    )
                } else {
                    ""
                }
            } else {
                ""
            }
        // The parts go in a fixed order: pinned text, offline label, coloured type, then the raw
        // title. The whole string is then parsed as HTML.
        val str =
            top + offline +  formatted + item.title

        val fromHtml = Html.fromHtml(str)

        val titleView = bind.titleView

        titleView.text = fromHtml
        //做编辑时间
        val date: String =
            DateUtils.formatter.formatTime(if (AppSettingsConstants.timeField == 0) item.createTime else item.editTime)
        timeView.text = date


        // The first chip names the note kind from action 0 to 4. Any other action adds no kind
        // chip.
        val keys = ArrayList<String>()
        if (item.action == 0) keys.add("txt")
        else if (item.action == 1) keys.add("md")
        else if (item.action == 2) keys.add("html")
        else if (item.action == 3) keys.add("mind")
        else if (item.action == 4) keys.add("outline")
        // Ids that have no entry in tagMap are skipped. For example, host "a,b" with tagMap {a:
        // "Work"} on an action-1 note gives the chips ["md", "Work"].
        val ids: List<String> = StringSplitter.split(item.host, arrayOf(","))
        for (id in ids) {
            if (tagMap.containsKey(id)) {
                val tag = tagMap[id]
                if (tag != null) keys.add(tag)
            }
        }

        val recyclerView = bind.tagRecycler
        // A new layout manager and a new chip adapter are created on every bind.
        val layoutManager = FlexboxLayoutManager(recyclerView.context)
        layoutManager.lIlIl(0)
        layoutManager.丨丨l丨1L()
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        recyclerView.adapter = TagChipAdapter(
            false,
            keys,
            object : OnItemActionListener<String> {
                override fun onItemOne(item: String) {
                    // Only chips whose text is one of the tag labels in tagMap open the tag
                    // screen. Kind chips such as "md" return here unless a tag has the same label.
                    if (!tagMap.values.contains(item)) return
                    val tagContext = recyclerView.context
                    val extras = arrayOf(KeyValuePair<String, Any>("title", item))
                    val intent = Intent(tagContext, TipTypeHostActivity::class.java)
                    val extra = extras[0]
                    val value = extra.value
                    val key = extra.key
                    // put the extra with the overload that fits its runtime type
                    when (value) {
                        is String -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                    }
                    // Starts the activity from the chip view's context, with the clicked label as
                    // the "title" extra.
                    tagContext.startActivity(intent)
                }

                override fun onItemTwo(item: String) {}
            }
        )

        // Deleted notes get strike-through on the title and content. The else branch resets the
        // flags because row views are reused.
        val delete = item.isdelete
        val contentView = bind.contentView
        if (delete) {
            val titlePaint = titleView.paint
            titlePaint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            val contentPaint = contentView.paint
            contentPaint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            val titlePaint = titleView.paint
            titlePaint?.flags = Paint.ANTI_ALIAS_FLAG
            val contentPaint = contentView.paint
            contentPaint?.flags = Paint.ANTI_ALIAS_FLAG
        }

        val checkBox = bind.selectIcon
        // The selected flag is written to titleView.tag because handleCardClick and
        // handleContentClick read it back as a Boolean to decide whether to add or remove the
        // note.
        if (this.isSelect && deleteList.contains(item)) {
            titleView.tag = true
            checkBox.isSelected = true
        } else {
            titleView.tag = false
            checkBox.isSelected = false
        }
        // In selection mode the date is made INVISIBLE rather than GONE, so it keeps its space
        // while the checkbox is shown.
        if (this.isSelect) {
            checkBox.visibility = View.VISIBLE
            timeView.visibility = View.INVISIBLE
        } else {
            timeView.visibility = View.VISIBLE
            checkBox.visibility = View.GONE
        }
        // In list-title mode the image and content views are not touched here, and no content
        // click or long-press listener is attached in this pass.
        if (isListTitle) {
            val dividerView = bind.dividerView
            dividerView.visibility = View.GONE
        } else {
            bind.dividerView.visibility = View.VISIBLE

            // The links are used twice: the first one may supply a preview image, and all of them
            // are removed from the preview text below.
            val links = MarkdownLinkParser.parseLinks(item.content)
            val imageView = bind.imageView
            // Only markdown notes (action 1) with at least one link try to show an image. An empty
            // URL extracted from the first link hides the image view.
            if (item.action == 1 && links.size > 0) {
                val first = links[0]
                val imageUrl = MarkdownLinkParser.extractUrl(first)

                if (!TextUtils.isEmpty(imageUrl)) {
                    imageView.visibility = View.VISIBLE
                    ImageLoader.loader.load(
                        context,
                        imageUrl,
                        imageView
                    )
                } else {
                    imageView.visibility = View.GONE
                }
            } else {
                imageView.visibility = View.GONE
            }
            // Kinds 2, 3 and 4, and notes with empty content, show no preview. The text is also
            // cleared so a reused row does not keep old content.
            if (item.action == 2 || item.action == 3 || item.action == 4 || TextUtils.isEmpty(item.content)) {
                contentView.text = ""
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                var text = item.content
                // Each link is removed from the text before rendering, so links do not show in the
                // preview.
                for (link in links) {
                    if (StringSplitter.contains(text, link, false)) text =
                        StringReplacer.replaceAll(text, link, "")
                }
                // The text is cut after the links are removed. For example, 200 remaining
                // characters become the first 140.
                if (text.length > 140) text = text.substring(0, 140)


                markwon.render(contentView, text)
                // The movement method is cleared after rendering, presumably so that link handling
                // does not capture taps meant for the row's click listener.
                contentView.movementMethod = null
            }

            // Click code 4 marks the content area. The handler is expected to reach
            // onContentClick.
            contentView.setOnClickListener(
                BindingActionListener(
                    this,
                    bind,
                    item,
                    position,
                    4
                )
            )

            contentView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    // While selecting, returning true consumes the long press so no context action
                    // starts. Otherwise the listener is told and the press is consumed as well.
                    if (this@CalendarCollectApapter.isSelect) return true
                    if (listener != null) listener!!.onItemTwo(item)
                    return true
                }
            })
        }

        // Code 2 marks the copy button. The click is handed to ItemCopyClickListener with this
        // row's position and item.
        val copyView = bind.copyView
        copyView.setOnClickListener(
            ItemCopyClickListener(
                this,
                position,
                item,
                2
            )
        )

        // Code 3 marks the card. In selection mode this toggles the row; otherwise it reports the
        // note to the listener.
        cardView.setOnClickListener(
            BindingClickListener(
                this,
                bind,
                item,
                position,
                3
            )
        )

        // The card behaves like the content area: a long press is always consumed, and it reaches
        // listener.onItemTwo only outside selection mode.
        cardView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (this@CalendarCollectApapter.isSelect) return true
                if (listener != null) listener!!.onItemTwo(item)
                return true
            }
        })
    }

    /**
     * True copies every note in `list` into deleteList, and false empties it. Either way all rows
     * are rebound so their checkboxes match.
     */
    fun selectAll(All: Boolean) {
        if (All) {
            deleteList.clear()
            deleteList.addAll(list)
        } else {
            deleteList.clear()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every row uses the same ItemNoteBinding layout, whatever the viewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemNoteBinding> {
        return BindingViewHolder(
            ItemNoteBinding
                .inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    /**
     * Stores the raw list, then groups the notes by formatted date in first-seen order. For
     * example, notes dated A, B, A give dateList [A, B] and keyMap {A: [n1, n3], B: [n2]}.
     */
    fun setData(datas: ArrayList<KNoteBean>) {
        list = datas
        val keyMap = LinkedHashMap<String, ArrayList<KNoteBean>>()
        val dateList = ArrayList<String>()
        val length = datas.size

        for (i in 0 until length) {
            //时间按”创建时间timeField = =0“还是”编辑时间timeField = =1“

            val time: Long =
                if (AppSettingsConstants.timeField == 0) datas[i].createTime else datas[i]
                    .editTime
            val date: String = DateUtils.formatter.formatDate(time)
            // dateList holds the header order, and keyMap holds the notes under each header. Both
            // are keyed by the same formatted date string.
            if (!dateList.contains(date)) {
                dateList.add( date)
                val itemList = ArrayList<KNoteBean>()
                itemList.add(datas[i])
                keyMap.put( date, itemList)
            } else {
                val resultList = keyMap[date]
                if (resultList != null) resultList.add(datas[i])
            }
        }
        // Passes the groups to the base adapter. The grouping is only as current as timeField was
        // when setData ran.
        resetGroups(keyMap,dateList)
    }

    /**
     * Changing mode always empties the selection and rebinds, so no earlier picks carry over.
     */
    fun setState(`is`: Boolean) {
        isSelect = `is`
        deleteList.clear()
        notifyDataSetChanged()
    }

    /**
     * Enters or leaves the mode with exactly one note already selected, for example the note that
     * was long-pressed.
     */
    fun setState(`is`: Boolean, bean: KNoteBean) {
        isSelect = `is`
        deleteList.clear()
        deleteList.add(bean)
        notifyDataSetChanged()
    }

    /**
     * Unlike setState, this changes the mode without clearing deleteList or rebinding the rows.
     */
    fun setSelect(select: Boolean) {
        isSelect = select
    }

    fun isSelect(): Boolean {
        return isSelect
    }

    fun setOnItemClickListener(listener: OnItemActionListener<KNoteBean>) {
        this.listener = listener
    }

    /**
     * The map is kept by reference, so later changes to the caller's map also change the chips on
     * the next bind.
     */
    fun setTagsMap(key: HashMap<String, String>) {
        tagMap = key
    }

    /**
     * Static entry points for the binding listener classes. Each one forwards to a private handler
     * that works on the adapter's selection state.
     */
    companion object {
        @JvmStatic
        fun onCardClick(
            adapter: CalendarCollectApapter,
            binding: ItemNoteBinding,
            bean: KNoteBean,
            p: Int,
            v: View
        ) {
            handleCardClick(adapter, binding, bean, p, v)
        }

        @JvmStatic
        fun onContentClick(
            adapter: CalendarCollectApapter,
            binding: ItemNoteBinding,
            bean: KNoteBean,
            p: Int,
            v: View
        ) {
            handleContentClick(adapter, binding, bean, p, v)
        }

        @JvmStatic
        fun onCopyClick(
            adapter: CalendarCollectApapter,
            p: Int, bean: KNoteBean, v: View
        ) {
            handleCopyClick(adapter, p, bean, v)
        }

        /**
         * Does nothing in selection mode. Otherwise it records the position and gives the listener
         * bean.copy(-1) in place of the note itself.
         */
        private fun handleCopyClick(adapter: CalendarCollectApapter, p: Int, bean: KNoteBean, v: View) {
            if (!adapter.isSelect()) {
                adapter.cposition = p

                if (adapter.listener != null) {
                    adapter.listener!!.onItemOne(bean.copy(-1))
                }
            }
        }

        private fun handleCardClick(
            adapter: CalendarCollectApapter,
            binding: ItemNoteBinding,
            bean: KNoteBean,
            p: Int, v: View
        ) {
            // In selection mode the title's tag, set during bind, decides the toggle. A true tag
            // removes the note; a false tag adds it if it is not already there. The tag is then
            // flipped, and all rows are rebound.
            if (adapter.isSelect()) {
                val title = binding.titleView
                val temp = title.tag as Boolean
                if (temp) {
                    adapter.deleteList.remove(bean)
                } else {
                    if (!adapter.deleteList.contains(bean)) {
                        adapter.deleteList.add(bean)
                    }
                }
                title.tag = !temp
                adapter.notifyDataSetChanged()
            } else {
                adapter.cposition = p
                if (adapter.listener != null) {
                    adapter.listener!!.onItemOne(bean)
                }
            }
        }


        /**
         * Handles content-area clicks with the same selection toggle and listener call as a card
         * click.
         */
        private fun handleContentClick(
            adapter: CalendarCollectApapter,
            binding: ItemNoteBinding,
            bean: KNoteBean,
            p: Int, v: View
        ) {
            if (adapter.isSelect()) {
                val title = binding.titleView
                val temp = title.tag as Boolean
                if (temp) {
                    adapter.deleteList.remove(bean)
                } else {
                    if (!adapter.deleteList.contains(bean)) {
                        adapter.deleteList.add(bean)
                    }
                }
                title.tag = !temp
                adapter.notifyDataSetChanged()
            } else {
                adapter.cposition = p
                if (adapter.listener != null) {
                    adapter.listener!!.onItemOne(bean)
                }
            }
        }
    }
}
