/*
 * Binds one search-result note card per KNoteBean in a RecyclerView. Each bind applies the theme
 * background, builds an HTML header line from the pinned, offline and type labels plus the title,
 * and picks a highlighted excerpt or a markdown preview depending on query and displayMode. It
 * also shows the first image, the date, the note kind and host tags. The fields query,
 * displayMode, ideas, hostNames, selectionMode and selectedNotes are set from outside and read on
 * every bind, so a change shows only after rows rebind. The click listeners get this adapter, the
 * binding, the item and its position.
 */
package app.adapter

import android.app.Activity
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.CardBinding
import callback.ItemOneCallback
import app.common.DateUtils
import app.common.ImageUtils
import app.common.MarkdownUtils
import app.common.NoteUtils
import zenvoVan.MarkdownUtils as RendererFactory
import io.noties.markwon.Markwon as AppUpdater
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.search.SearchActivity

/**
 * 笔记列表适配器
 */
class SearchNoteAdapter(
    context: SearchActivity, list: ArrayList<KNoteBean>,
) : BaseListAdapter<KNoteBean?, CardBinding>() {

    var viewType = 0

    var displayMode = 0 // 0:标题+内容 1:标题 2:内容
    /**
     * Search keyword. When empty, nothing is highlighted and the preview is rendered as markdown.
     * When set, matching is case-sensitive because contains and replace are called without
     * ignoring case.
     */
    var query = ""

    /**
     * Read by position, so ideas[pos] must belong to the note at list[pos]. When present, it
     * replaces the note content as the text searched for the excerpt.
     */
    var ideas = ArrayList<IdeaBean>() // 灵感

    /**
     * Markdown renderer picked once in init from the theme style and reused for every row's
     * preview.
     */
    val htmlRenderer: AppUpdater

    val selectable: Boolean = false

    var notes: ItemOneCallback<KNoteBean>? = null

    /**
     * Maps host ids found in item.host to display names. Ids not in the map produce no tag.
     */
    var hostNames = HashMap<String, String>()

    // 多选时选中的笔记
    val selectedNotes = ArrayList<KNoteBean>()
    /**
     * When true, every row shows the second image instead of the first, and rows found in
     * selectedNotes are drawn as selected.
     */
    var selectionMode: Boolean = false

    val activity: Activity

    init {
        this.list = list

        val inflater = LayoutInflater.from(context)

        // store activity for use elsewehere
        this.activity = context

        val style = AppConfig.themeStyle

        // Styles 1 to 6 get the editor renderer. Style 0 and any other value get the detail
        // renderer. This is decided at construction only.
        this.htmlRenderer = if (style == 1 || style == 3 || style == 5 || style == 2 || style == 4 || style == 6) {
            RendererFactory.createEditorRenderer(context, AppConfig.editorMode, false, null)
        } else {
            RendererFactory.createDetailRenderer(AppConfig.detailMode, context, false, false)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CardBinding>,
        pos: Int,
        binding: CardBinding,
        bean: KNoteBean?
    ) {
        val itemBinding = binding as CardBinding
        val item = bean as KNoteBean

        val style = AppConfig.themeStyle
        val mActivity = activity

        val txt_action = itemBinding.captionText
        val TextView04 = itemBinding.bodyLayout
        val sv_tvContent = itemBinding.cardSecondary

        // Styles outside 0 to 6 set no background, so a recycled view keeps whatever the previous
        // bind gave it.
        if (style == 0) {
            sv_tvContent.setBackgroundResource(R.drawable.bg_card_normal)
            TextView04.setBackgroundResource(R.color.transparent)
        } else if (style == 1 || style == 3 || style == 5) {
            sv_tvContent.setBackgroundResource(R.drawable.bg_card_superblack)
            TextView04.setBackgroundResource(R.color.transparent)
        } else if (style == 2 || style == 4 || style == 6) {
            sv_tvContent.setBackgroundResource(R.drawable.bg_card_superwhite)
            TextView04.setBackgroundResource(R.color.transparent)
            txt_action.setTextColor(mActivity.resources.getColor(R.color.text_grey))
        }

        // Get color based on type
        val typeStr = "[" + item.typeName + "]"
        // Wraps the bracketed type name in a font tag, using colorId as the color attribute. For a
        // type named Work this gives <font color=…>[Work]</font>.
        val htmldata = String.format("<font color=" + item.colorId + ">%s</font>", typeStr)

        val contentHtml = typeStr.replaceFirst(typeStr, htmldata)
        var title = item.title

        var modifiedShortcut = ""

        if (!TextUtils.isEmpty(query)) {
            // Masking with 0xFFFFFF drops the alpha byte, so a color int 0xFFE53935 becomes
            // "#E53935", a form the HTML font tag accepts.
            val keyColor = String.format("#%06X", 0xFFFFFF and mActivity.resources.getColor(R.color.search_key))
            if (displayMode == 0 || displayMode == 1) {
                // The title is highlighted only in modes 0 and 1. Every occurrence of the keyword
                // is wrapped.
                if (title.contains(query, false)) {
                    // The keyword's colour: red, a lighter red at night
                    val colorStr = "<font color=$keyColor>%s</font>"
                    title = title.replace(query, String.format(colorStr, query))
                }
            }
            if (displayMode != 1) {
                // Uses the idea text for this position when one exists, otherwise the full note
                // content.
                val shortcut = if (ideas.size > 0 && pos < ideas.size) {
                    ideas[pos].text
                } else {
                    item.content
                }

                if (shortcut.contains(query, false)) {
                    // Takes an excerpt around the keyword, then wraps each keyword occurrence in
                    // the highlight color.
                    modifiedShortcut = MarkdownUtils.MarkdownParser.extractKeywordContext(shortcut, query)

                    // 关键词标红
                    modifiedShortcut = modifiedShortcut.replace(query, String.format("<font color=$keyColor>%s</font>", query))
                } else {
                    // Without a match, the stored shortcut is shown, capped at 140 characters. A
                    // 200-character shortcut keeps its first 140.
                    modifiedShortcut = if (item.shortcut.length > 140) {
                        item.shortcut.substring(0, 140)
                    } else {
                        item.shortcut
                    }
                }
            }
        }

        // Html notes without a saved offline copy get a marker
        val customShortcutPrefix = if (item.action == 2) {
            // Looks for a saved offline copy keyed by title and content. Only when none exists is
            // the orange marker added.
            val mhtml = NoteUtils.hasSavedMht(mActivity, item.title, item.content)
            if (!mhtml) {
                String.format("<font color=#FF7500>%s </font>", mActivity.getString(R.string.unoffline))
            } else ""
        } else ""

        // Order is pinned label, offline marker, colored type, then title. Html.fromHtml turns the
        // font tags, including keyword highlights, into styled spans.
        val resultHtml = (if (item.isTop) mActivity.getString(R.string.Setting) + " " else "") + customShortcutPrefix + contentHtml + title

        val result = Html.fromHtml(resultHtml)

        val TextView06 = itemBinding.footerText
        TextView06.text = result

        val imgLayout = itemBinding.checkbox
        val TextView05 = itemBinding.subtitleText
        // Mode 1 shows titles only, so the whole preview area is hidden.
        if (displayMode != 1) {
            imgLayout.visibility = View.VISIBLE

            // The cast requires the parser to return an ArrayList.
            val imgs = MarkdownUtils.MarkdownParser.extractImageUrls(item.content) as ArrayList<String>

            // show the first image, except for Html notes
            val imgThird = itemBinding.imageThird
            // Only the first image is shown. Html notes never show one.
            if (item.action != 2 && imgs.size > 0) {
                imgThird.visibility = View.VISIBLE
                val url = imgs[0]
                if (!TextUtils.isEmpty(url)) {
                    val size = ImageUtils.thumbSize
                    ImageUtils.ImageOps.loadImage(mActivity, url, imgThird)
                } else {
                    imgThird.visibility = View.GONE
                }
            } else {
                imgThird.visibility = View.GONE
            }

            // Kinds 2, 3 and 4 get no text preview in this branch.
            if (item.action != 2 && item.action != 3 && item.action != 4 && !TextUtils.isEmpty(item.content)) {
                TextView05.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(query)) {
                    TextView05.text = Html.fromHtml(modifiedShortcut)
                } else {
                    var mystr = item.content
                    // strip image links from the preview text
                    for (img in imgs) {
                        if (mystr.contains(img, false)) {
                            mystr = mystr.replace(img, "")
                        }
                    }
                    // Image links are removed before the 140-character cut, so they don't use up
                    // the preview length.
                    if (mystr.length > 140) {
                        mystr = mystr.substring(0, 140)
                    }
                    this.htmlRenderer.setMarkdown(TextView05, mystr)
                    // Clearing the movement method stops the preview from handling link taps
                    // itself.
                    TextView05.movementMethod = null
                }
            } else {
                // An Html note keeps its preview visible when an idea exists for this row. Without
                // a query, its text is not set here.
                if (item.action == 2 && ideas.size > pos) {
                    if (!TextUtils.isEmpty(query)) {
                        TextView05.text = Html.fromHtml(modifiedShortcut)
                    }
                    TextView05.visibility = View.VISIBLE
                } else {
                    // Cleared so a recycled view doesn't show the previous note's preview.
                    TextView05.text = ""
                    TextView05.visibility = View.GONE
                }
            }
        } else {
            imgLayout.visibility = View.GONE
        }
        val timefiled = AppConfig.timeField
        // timeField 0 shows the creation time. Any other value shows the edit time.
        val dateMill = if (timefiled == 0) {
            val dateFormat = DateUtils.dateFormat
            item.createTime
        } else {
            val dateFormat = DateUtils.dateFormat
            item.editTime
        }

        txt_action.text = DateUtils.Formats.formatSlashMinute(dateMill)

        val action = item.action
        // Kind codes: 0 Txt, 1 Markdown, 2 Html, 3 MindMap, and any other value OutLine.
        val actionStr = if (action == 0) "Txt" else if (action == 1) "Markdown" else if (action == 2) "Html" else if (action == 3) "MindMap" else "OutLine"
        itemBinding.titleText.text = actionStr

        // host ids -> host names
        val host = item.host
        // host holds comma-separated ids. "a,b" gives two lookups, while an empty host gives one
        // empty id.
        val hosts = host.split(",")
        val listHost = ArrayList<String?>()

        for (hostStr in hosts) {
            if (hostNames.containsKey(hostStr)) {
                val hostName = hostNames[hostStr]
                hostName?.let { listHost.add(it) }
            }
        }
        val rv = itemBinding.listView
        // A new FlexboxLayoutManager and TagAdapter are created on every bind. Tags flow left to
        // right and wrap onto new lines.
        val layoutManager = FlexboxLayoutManager(rv.context)

        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START

        rv.layoutManager = layoutManager
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = false
        val tagAdapter = TagAdapter(false, listHost, TipTypeItemClickListener(this, rv))
        rv.adapter = tagAdapter

        // Assigning flags replaces all paint flags. Both branches run on every bind so recycled
        // views don't keep a strike-through.
        if (item.isdelete) {
            TextView06.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            TextView05.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            TextView06.paint?.flags = Paint.ANTI_ALIAS_FLAG
            TextView05.paint?.flags = Paint.ANTI_ALIAS_FLAG
        }

        val checkbox = itemBinding.imageFirst
        val unchecked = itemBinding.imageSecond

        // Selection mode swaps the two images: the second is shown and the first is hidden.
        if (selectionMode) {
            unchecked.visibility = View.VISIBLE
            checkbox.visibility = View.GONE
        } else {
            unchecked.visibility = View.GONE
            checkbox.visibility = View.VISIBLE
        }

        // Membership uses KNoteBean equality. The tag and selected state are reset in the else
        // branch for recycled views.
        if (selectionMode && selectedNotes.contains(item)) {
            TextView06.tag = true
            TextView06.isSelected = true
            unchecked.isSelected = true
        } else {
            TextView06.tag = false
            TextView06.isSelected = false
            unchecked.isSelected = false
        }

        // The first image and the preview share one listener type with argument 1. The card uses a
        // different listener with 0.
        checkbox.setOnClickListener(NoteListClickListener(this, itemBinding, item, pos, 1))

        TextView05.setOnClickListener(NoteListClickListener(this, itemBinding, item, pos, 1))

        sv_tvContent.setOnClickListener(NoteClickListener(this, itemBinding, item, pos, 0))

        TextView05.setOnLongClickListener(NoteLongClickListener3(this, item))

        sv_tvContent.setOnLongClickListener(NoteLongClickListener4(this, item))

        // Get the layout params for the card view
        val layoutParams = itemBinding.cardRoot.layoutParams

        // the last item gets a larger bottom margin
        val params = layoutParams as RecyclerView.LayoutParams
        val lastItemMarginInDp = 8
        // Only the last row gets an 8dp bottom margin, so at density 2.75 it becomes 22px. Other
        // rows get 0, which undoes the margin on recycled views.
        val moments = if (pos == list.size - 1) { // last item
            lastItemMarginInDp
        } else {
            0
        }

        val scale = mActivity.resources.displayMetrics.density
        params.setMargins(0, 0, 0, (moments * scale).toInt())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<CardBinding> {
        // Inflates item_collect_search against the parent for its layout params without attaching
        // it. viewType is not used, so every row has this layout.
        return CardBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_collect_search,
                parent, false)
        ).let {
            BindingViewHolder(it)
        }
    }


}
