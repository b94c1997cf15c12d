/*
 * Binds notes to cards in a RecyclerView and tracks a multi-select mode. Each bind restyles a
 * recycled card from the theme, the note's action, the title-only setting and the tag-name map,
 * then wires taps: in select mode a tap toggles the note in selected, otherwise it records
 * clickedPosition and opens the note. Several properties are aliases: mode and position share
 * clickedPosition, listener and itemCallback share listCallback, and selectedNotes, items and
 * selectedList return the same selected list. selectAll, setState and card taps each end in
 * notifyDataSetChanged.
 */
package app.adapter

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.NoteItemBinding
import callback.ItemOneCallback
import app.common.DateUtils
import app.common.ImageUtils
import app.common.MarkdownUtils
import app.common.NoteUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import hashing.AppSettings

open class NoteListAdapter(
    context: FragmentActivity,
    list: java.util.ArrayList<KNoteBean>,
    val hideCheck: Boolean = false,
    val readOnly: Boolean = false
) : BaseListAdapter<KNoteBean, NoteItemBinding>() {
    val activity: Activity = context

    init {
        setList(list)
    }

    var listTitle: Boolean = false
    var listCallback: ItemOneCallback<KNoteBean>? = null
    var timeMode: Int = 0
    var showTag: Boolean = false
    var selectMode: Boolean = false
    var shortPreview: Boolean = false
    /**
     * Looked up by tag id when binding chips and searched by name in TagItemCallback; replacing
     * it, directly or through tagMap, affects only rows bound afterwards.
     */
    var hostNames: java.util.HashMap<String, String> = java.util.HashMap<String, String>()
    val selected: ArrayList<KNoteBean> =
        ArrayList<KNoteBean>()

    /** Row last opened, or whose menu was tapped; the pages read it as mode/position. */
    @JvmField
    var clickedPosition: Int = 0
    var mode: Int
        get() = clickedPosition
        set(value) { clickedPosition = value }
    var position: Int
        get() = clickedPosition
        set(value) { clickedPosition = value }
    val selectionMode: Boolean get() = selectMode
    val selectedNotes: ArrayList<KNoteBean> get() = selected
    val context: Activity get() = activity
    var listener: ItemOneCallback<KNoteBean>?
        get() = listCallback
        set(value) { listCallback = value }
    var itemCallback: ItemOneCallback<KNoteBean>?
        get() = listCallback
        set(value) { listCallback = value }
    /** Tag id -> tag name, for the tag chips of the cards. */
    var tagMap: java.util.HashMap<String, String>
        get() = hostNames
        set(value) { hostNames = value }
    /** The tags page lets its notes be edited from the list. */
    var editable: Boolean = false
    val items: ArrayList<KNoteBean> get() = selected
    val selectedList: ArrayList<KNoteBean> get() = selected
    val state: Boolean get() = selectMode
    /** Set by the page when it shows the notes in two columns. */
    @JvmField
    var gridLayout: Boolean = false
    /** All tags, kept by the home tabs for the tag dialog. */
    @JvmField
    var tags: ArrayList<com.zallalin.now.bean.TagBean> = ArrayList()

    /**
     * Runs after the field initializers above, so the stored list-title flag replaces the false
     * default of listTitle; the settings singleton is created first if none exists.
     */
    init {
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        listTitle = AppSettings.getInstance().getBoolean(LIST_TITLE, false)
    }

    /**
     * Re-reads the list-title flag but does not notify, so rows already on screen keep their
     * layout until they are bound again.
     */
    fun setNoteStyle() {
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        listTitle = AppSettings.getInstance().getBoolean(LIST_TITLE, false)
    }

    override fun getItemCount(): Int {
        return getList().size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<NoteItemBinding> {
        val inflater = NoteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
        return BindingViewHolder<NoteItemBinding>(inflater)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<NoteItemBinding>,
        position: Int,
        binding: NoteItemBinding,
        item: KNoteBean
    ) {
        val binding = binding as NoteItemBinding
        val bean = item as KNoteBean
        val styleSelector = AppConfig.themeStyle
        val context = activity
        val dateTextView = binding.dateText
        val selectedBackground: Int
        val card = binding.cardLayout
        val cardView: View = binding.cardView
        // Themes 0, 1/3/5 and 2/4/6 pick the normal, superblack and superwhite card backgrounds,
        // and only the last group greys the date; any other themeStyle leaves what the recycled
        // view already had.
        if (styleSelector == 0) {
            selectedBackground = R.drawable.bg_card_normal
            cardView.setBackgroundResource(selectedBackground)
            card.setBackgroundResource(R.color.transparent)
        } else if (styleSelector == 1 || styleSelector == 3 || styleSelector == 5) {
            selectedBackground = R.drawable.bg_card_superblack
            cardView.setBackgroundResource(selectedBackground)
            card.setBackgroundResource(R.color.transparent)
        } else if (styleSelector == 2 || styleSelector == 4 || styleSelector == 6) {
            cardView.setBackgroundResource(R.drawable.bg_card_superwhite)
            card.setBackgroundResource(R.color.transparent)
            dateTextView.setTextColor(context.resources.getColor(R.color.text_grey))
        }
        var typeTag = ""
        if (this.showTag) {
            // For colorId #3F51B5 and typeName Work the prefix is <font color=#3F51B5>[Work]
            // </font>, shown as a coloured [Work] before the title.
            val format = "<font color=" + bean.colorId + ">[%s] </font>"
            typeTag = String.format(
                format,
                bean.typeName
            )
        }
        // Only Html notes (action 2) with no saved MHT copy get the orange unoffline marker.
        val showUnoffline = bean.action == 2 && !NoteUtils.hasSavedMht(
            context,
            bean.title,
            bean.content
        )
        val unofflineTag = if (showUnoffline) {
            String.format(
                "<font color=#FF7500>%s </font>",
                context.getString(R.string.unoffline)
            )
        } else ""
        // An empty title falls back to the first 15 characters of the content: a 40-character text
        // gives its first 15, a 10-character text is used whole.
        val title =
            if (TextUtils.isEmpty(bean.title)) bean.content.substring(
                0,
                if (bean.content.length > 15) 15 else bean.content.length
            ) else bean.title
        // The unoffline marker comes before the type tag, and the whole string, title included,
        // goes through Html.fromHtml, so markup in the title is interpreted rather than shown.
        val prefix = unofflineTag + typeTag
        val titleStr = "$prefix$title"
        val cv = Html.fromHtml(titleStr)
        val titleText = binding.titleText
        titleText.text = cv
        val topIcon = binding.pinnedIcon
        if (bean.isTop) {
            topIcon.visibility = View.VISIBLE
        } else {
            topIcon.visibility = View.GONE
        }
        // Actions 0 to 3 read Txt, Markdown, Html and MindMap, and any other value reads OutLine;
        // the when below colours only actions 0 to 4, so other values keep the previous colour.
        val typeText = if (bean.action == 0) "Txt" else if (bean.action == 1) "Markdown" else if (bean.action == 2) "Html" else if (bean.action == 3) "MindMap" else "OutLine"
        val typeView = binding.typeText
        typeView.text = typeText
        when (bean.action) {
            0 -> typeView.setTextColor(context.resources.getColor(R.color.tip14))
            1 -> typeView.setTextColor(context.resources.getColor(R.color.tip3))
            2 -> typeView.setTextColor(context.resources.getColor(R.color.tip1))
            3 -> typeView.setTextColor(context.resources.getColor(R.color.tip12))
            4 -> typeView.setTextColor(context.resources.getColor(R.color.tip13))
        }
        val listModeTitleOnly = this.listTitle
        val tagList = binding.tagList
        val thumbImage = binding.thumbImage
        val contentText = binding.contentText
        // Title-only mode hides the preview, thumbnail and tag chips; the chip block below checks
        // it again.
        if (listModeTitleOnly) {
            contentText.visibility = View.GONE
            thumbImage.visibility = View.GONE
            tagList.visibility = View.GONE
        } else {
            // The thumbnail is the first image URL found in the content; if that URL is empty the
            // view keeps whatever visibility it had.
            val imgs =
                MarkdownUtils.MarkdownParser.extractImageUrls(bean.content)
            if (imgs.size > 0) {
                val firstImg = imgs[0] as String
                if (!TextUtils.isEmpty(firstImg)) {
                    thumbImage.visibility = View.VISIBLE
                    ImageUtils.ImageOps.loadImage(context, firstImg, thumbImage)
                }
            } else {
                thumbImage.visibility = View.GONE
            }
            // Html, MindMap and OutLine notes (actions 2 to 4) and empty notes show no preview
            // text.
            if (bean.action == 2 || bean.action == 3 || bean.action == 4 || TextUtils.isEmpty(bean.content)) {
                contentText.text = ""
                contentText.visibility = View.GONE
            } else {
                contentText.visibility = View.VISIBLE
                val rawPreview =
                    MarkdownUtils.MarkdownParser.stripMarkdown(bean.content)
                // A 200-character stripped text is cut to its first 140 characters, or 60 with
                // shortPreview; shorter text is kept whole.
                val maxLen = if (this.shortPreview) 60 else 140
                val truncated = if (rawPreview.length > maxLen) rawPreview.substring(0, maxLen) else rawPreview
                // Spaces and newlines are removed only to test for real content: a preview made
                // only of blank lines and spaces is hidden, otherwise the truncated text is shown
                // with its line breaks.
                val meaningful = truncated.replace("\n", "").replace(" ", "")
                val previewText = if (meaningful.length != 0) truncated else ""
                if (!TextUtils.isEmpty(previewText)) {
                    contentText.setText(previewText)
                    contentText.movementMethod = null
                    contentText.visibility = View.VISIBLE
                } else {
                    contentText.visibility = View.GONE
                }
            }
        }
        // timeType 0 shows the creation time; any other value shows the edit time.
        val time = if (AppConfig.timeType == 0) bean.createTime else bean.editTime
        dateTextView.text = DateUtils.Formats.formatSlashMinute(time)
        val tags =
            ArrayList<String>()
        // host holds comma-separated tag ids; each id with a non-null name in hostNames adds that
        // name in host order, so "3,7" with only 7 mapped yields one chip.
        for (host in bean.host.split(",")) {
            if (hostNames.containsKey(host)) {
                val hostName = hostNames[host]
                if (hostName != null) {
                    tags.add(hostName)
                }
            }
        }
        // Chips appear only with at least one name and outside title-only mode; a new layout
        // manager and TagAdapter are made on every bind, and chip taps go to TagItemCallback.
        if (tags.size > 0 && !listModeTitleOnly) {
            tagList.visibility = View.VISIBLE
            val flexboxLayoutManager = FlexboxLayoutManager(tagList.context)
            flexboxLayoutManager.flexDirection = 0
            flexboxLayoutManager.justifyContent = 0
            tagList.layoutManager = flexboxLayoutManager
            tagList.setHasFixedSize(true)
            tagList.isNestedScrollingEnabled = false
            tagList.adapter = TagAdapter(false, tags, TagItemCallback(this, tagList))
        } else {
            tagList.visibility = View.GONE
        }
        val deleteMode = binding.checkBox
        var isSelected = selectMode
        // The title's tag must be set to a Boolean on every bind because onCardClick casts it with
        // as Boolean; it and the checkbox show whether the note is in selected.
        if (isSelected && selected.contains(bean)) {
            titleText.tag = true
            deleteMode.isSelected = true
        } else {
            titleText.tag = false
            deleteMode.isSelected = false
        }
        val selectionVisible = selectMode
        // The checkbox shows only in select mode; the menu button shows only outside it, and
        // hideCheck hides it in any mode.
        deleteMode.visibility = (if (selectionVisible) View.VISIBLE else View.GONE)
        val menuButton = binding.menuButton
        isSelected = selectMode
        if (isSelected) {
            menuButton.visibility = View.GONE
        } else {
            menuButton.visibility = View.VISIBLE
        }
        if (hideCheck) menuButton.visibility = View.GONE
        // Paint flags are replaced, not combined, so each bind resets strike-through: deleted
        // notes get it on title and preview, others lose it, and anti-aliasing stays in both
        // cases.
        val deleteFlag = bean.isdelete
        if (deleteFlag) {
            val pf = titleText.paint
            pf?.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG or android.graphics.Paint.ANTI_ALIAS_FLAG
            val pc = contentText.paint
            pc?.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG or android.graphics.Paint.ANTI_ALIAS_FLAG
        } else {
            val pf = titleText.paint
            pf?.flags = android.graphics.Paint.ANTI_ALIAS_FLAG
            val pc = contentText.paint
            pc?.flags = android.graphics.Paint.ANTI_ALIAS_FLAG
        }
        if (this.shortPreview) {
            typeView.visibility = View.GONE
            topIcon.visibility = View.GONE
        }
        // Every listener captures the bind-time position and this bean; taps on the card and on
        // the preview both go to onCardClick, while their long presses use different listener
        // classes.
        menuButton.setOnClickListener(
            NoteClickListener2(
                position,
                this,
                bean
            )
        )
        contentText.setOnClickListener(
            View.OnClickListener { onCardClick(binding, bean, position) }
        )
        cardView.setOnClickListener(
            View.OnClickListener { onCardClick(binding, bean, position) }
        )
        contentText.setOnLongClickListener(
            NoteItemLongClickListener(
                this,
                bean
            )
        )
        cardView.setOnLongClickListener(
            NoteLongClickListener2(
                this,
                bean
            )
        )
        // The cast needs the root card to carry RecyclerView.LayoutParams. With 5 notes only
        // position 4 gets 8dp, 22px at density 2.75; every other row is reset to 0.
        val layoutParams = binding.rootCard.layoutParams
        val margin = layoutParams as RecyclerView.LayoutParams
        val listSize = getList().size
        // only the last item gets a bottom margin (8dp)
        val bottomPx = if (position != listSize - 1) 0 else 8
        margin.setMargins(0, 0, 0, (bottomPx * context.resources.displayMetrics.density).toInt())
    }

    /**
     * A tap on a card or its text: in select mode it toggles the note (the title's tag holds the
     * checked state); otherwise it opens the note in the editor of its kind.
     */
    private fun onCardClick(binding: NoteItemBinding, bean: KNoteBean, position: Int) {
        // The contains check keeps a note from being added twice, and notifyDataSetChanged rebinds
        // every row so checkboxes and title tags follow the list.
        if (selectionMode) {
            val titleView = binding.titleText
            val isChecked = titleView.tag as Boolean
            if (!isChecked) {
                if (!selectedNotes.contains(bean)) {
                    selectedNotes.add(bean)
                }
                titleView.tag = true
            } else {
                selectedNotes.remove(bean)
                titleView.tag = false
            }
            notifyDataSetChanged()
        } else {
            // Recorded before opening so a page can later read it through mode or position.
            clickedPosition = position
            NoteUtils.openNoteByAction(context, bean)
        }
    }

    /**
     * Clears first, then with true copies every note of the list; false leaves the selection
     * empty. Select mode itself is not changed.
     */
    fun selectAll(selectAll: Boolean) {
        this.selected.clear()
        if (selectAll) {
            for (note in this@NoteListAdapter.getList()) {
                this.selected.add(note)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Entering or leaving select mode always empties the selection.
     */
    fun setState(selectMode: Boolean) {
        this.selectMode = selectMode
        selected.clear()
        notifyDataSetChanged()
    }

    /**
     * Turns select mode on whatever selectMode is passed, with targetBean as the only selected
     * note.
     */
    fun setState(selectMode: Boolean, targetBean: KNoteBean) {
        this.selectMode = true
        selected.clear()
        selected.add(targetBean)
        notifyDataSetChanged()
    }

    companion object {
        const val LIST_TITLE: String = "list_title"
    }
}
