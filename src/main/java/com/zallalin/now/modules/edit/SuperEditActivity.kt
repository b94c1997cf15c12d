/*
 * Hosts a single note editor where the user edits a title and body as plain text, Markdown or a
 * link, previews the result and saves it through EditViewModel. onCreate reads preferences and the
 * tag table, builds the view state from either a KNoteBean passed in the "bean" extra or a blank
 * new note, and wires every listener: search and replace, both drawers, keyboard detection,
 * text-to-speech and scroll syncing. Most toolbar clicks go through onClick into handleClick, and
 * anything it does not handle itself goes to EditUtils, which also shares tagIdMap and linkMap for
 * attachments. Leaving runs through onBackPressed and saveNote, and onDestroy then passes those
 * maps to the EditUtils cleanup calls.
 */
package com.zallalin.now.modules.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.adapter.ValueItemCallback as ItemCallback
import com.zallalin.now.adapter.TipAdapter
import com.zallalin.now.adapter.TitleAdapter
import application.BaseApplication as AppApplication
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.KNoteBean as KnowledgeBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.databinding.ActEditSuperBinding
import app.ui.dialog.LoadingDialog
import com.zallalin.now.dialog.MdMenuDialog
import com.zallalin.now.dialog.TypeDialog
import com.zallalin.now.modules.edit.vm.EditViewModel
import com.zallalin.now.utils.BitmapUtils
import com.zallalin.now.utils.Constants
import hashing.AppSettings as SpUtils
import com.zallalin.now.utils.StrUtils
import com.zallalin.now.utils.ThemeUtils
import com.zallalin.now.utils.edit.EditUtils
import com.zallalin.now.utils.edit.MarkdownClickHandler
import io.noties.markwon.Markwon
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import util.ToastUtils as Iu4e28iL_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder as lu4e28Li1LL
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so that many toolbar views can pass this activity as their
 * listener and be routed by view id through handleClick.
 */
class SuperEditActivity : BaseActivity() ,View.OnClickListener{
    /**
     * Created lazily through ViewModelProvider, so the first access (the tag query in onCreate)
     * ties the view model to this activity's lifecycle.
     */
    val viewModel: EditViewModel by lazy { ViewModelProvider(this).get(EditViewModel::class.java) }

    companion object{
        const val DEFAULT_FLAG=0
    }
    lateinit var binding: ActEditSuperBinding

    /**
     * Creation time in milliseconds, set only for a new note; a nonzero value is how later code
     * tells a new note from an existing one and chooses which id to pass to EditUtils.
     */
    var startTime : Long=0
    lateinit var tags: ArrayList<String>
    /**
     * Set once a save-and-close has begun, so a second back press does not ask again and onDestroy
     * picks the clearAddedFiles branch.
     */
    var isExiting =false
    var tts: TextToSpeech?=null
    /**
     * Cleared when the engine reports that Locale.CHINA has neither the language nor the country
     * voice available.
     */
    var ttsAvailable=true
    var isLandscape=true
    var showInfoHeader=true
    /**
     * Read from KEY_SPLIT_PREVIEW; together with isLandscape it decides whether the editor and
     * preview share the row or replace each other.
     */
    var isSplitPreview=false
    /**
     * Note kind used throughout the class: 0 is text, 1 is Markdown, 2 is link, matching the order
     * of actionNames.
     */
    var action=0
    /**
     * Cursor offset saved in onPause so onResume knows whether to give focus back to the content
     * field.
     */
    var cursorPos=0
    var initialized=false


    var utils: SpUtils = AppConfig.utils
    lateinit var editUtils : EditUtils
    lateinit var loadingDialog : LoadingDialog

    /**
     * Style index handed to MdMenuDialog when the Markdown menu is first created.
     */
    var mdMenuStyle=0
    lateinit var markwon : Markwon
    lateinit var actionNames: ArrayList<String>
    /**
     * These three are filled together from the tag table in onCreate: names in query order, id
     * string to name, and name to TagBean for turning chosen names back into ids.
     */
    var tagNameList = arrayListOf<String>()
    var tagIdToName = HashMap<String, String>()
    var tagByName = HashMap<String, TagBean>()
    
    /**
     * Builds and shows a dialog with one to three buttons, taking the labels from btns in
     * positive, negative, neutral order; a lambda is attached only to a button that has a label.
     */
    private fun showAlert(title: String, message: String, btns: List<String>, pos: () -> Unit, neg: () -> Unit, neu: () -> Unit) {
        val ll = lu4e28Li1LL(this)
        val ll1 = ll
        ll1.setTitle(title)
        ll1.setMessage(message)
        ll.setPositiveButton(btns[0]) { _, _ -> pos() }
        if (btns.size > 1) ll.setNegativeButton(btns[1]) { _, _ -> neg() }
        if (btns.size > 2) ll.setNeutralButton(btns[2]) { _, _ -> neu() }
        ll.show()
    }
    /**
     * Shared with EditUtils, which fills it when attachments are loaded or inserted; onDestroy
     * passes it back to the cleanup calls.
     */
    var tagIdMap: MutableMap<String, String> = mutableMapOf()

    var linkMap: MutableMap<String, String> = mutableMapOf()

    lateinit var bean: CollectBean
    /**
     * Despite the name, this flag selects the colour set: true means white text and the dark app
     * bar, false means black text and the light app bar.
     */
    var isMarkdownMode = false
    /**
     * Holds the KEY_CLIPBOARD preference; when true, EditUtils listens to the clipboard for this
     * note.
     */
    var isDeleted = false
    /**
     * Forty density-independent pixels converted once, e.g. density 3.0 gives 120 px, used as the
     * bottom margin that keeps content clear of the input menu.
     */
    val pixelMargin = (40 * AppApplication.instance.resources.displayMetrics.density).toInt()
    var isMenuCollapsed = true
    /**
     * Saves the caret before the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        cursorPos=binding.etContent.selectionStart
    }
    /**
     * A zero offset is treated as "nothing to restore", so a caret at the very start does not get
     * focus back.
     */
    override fun onResume() {
        super.onResume()
        if(cursorPos!=0){
            binding.etContent.requestFocus()
        }
    }
    /**
     * Applies a theme index rather than a text size: 1 to 4 pick a bundled background, 5 and 6
     * load a user image, and odd values choose the dark colour set, e.g. 3 sets isMarkdownMode
     * true with the b_black image.
     */
    fun setFontSize(value :Int){
        when(value){
            1->{
                isMarkdownMode=true
                ThemeUtils.setBackground(this, isLandscape, R.mipmap.a_black, binding.root)
            }
            2->{
                isMarkdownMode=false
                ThemeUtils.setBackground(this, isLandscape, R.mipmap.a_white, binding.root)
            }
            3->{
                isMarkdownMode=true
                ThemeUtils.setBackground(this, isLandscape, R.mipmap.b_black, binding.root)
            }
            4->{
                isMarkdownMode=false
                ThemeUtils.setBackground(this, isLandscape, R.mipmap.b_white, binding.root)
            }
            5,6->{
                // The image URI comes from the day or night key when following the system,
                // otherwise from KEY_BG; if the bitmap cannot be loaded the background is left
                // unchanged and only the mode flag is set.
                var uri: Uri = Uri.parse(utils.getString(if(AppConfig.followSystem){if(AppConfig.isNight) Constants.KEY_NIGHT_BG else Constants.KEY_DAY_BG}else Constants.KEY_BG))
                var bitmap = BitmapUtils.getBitmap(this, uri)
                if (null!=bitmap) ThemeUtils.setBackgroundBitmap(this, isLandscape, bitmap, binding.root)
                when(value){
                    5->{
                        isMarkdownMode=true
                    }
                    6->{
                        isMarkdownMode=false
                    }
                }
            }
        }

    }
    /**
     * Matches any whitespace run, including empty matches, so replaceAll strips all whitespace
     * before counting, e.g. "ab c\n" leaves "abc" and the counter shows 3.
     */
    private val pattern = Pattern.compile("\\s*|\t|\r|\n")

    /**
     * Order matters here: preferences and tags are read before inflation, EditUtils is initialised
     * before Markwon (which needs editUtils.activity), and the theme is applied before colours are
     * chosen from isMarkdownMode.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister at the end of onDestroy; it enables the
        // auto-save subscription below.
        EventBus.getDefault().register(this)
        actionNames=arrayListOf(getString(R.string.txt),getString(R.string.md),getString(R.string.link))
        val markwonTheme=utils.getInt(Constants.KEY_MD_THEME)
        showInfoHeader=utils.getBoolean(Constants.KEY_SHOW_INFO)
        // Runs the tag query synchronously on the UI thread, so the three tag lookups are complete
        // before any tag chip is built.
        for (e in viewModel.repository.tagDao.getAll()) {
            tagIdToName[e.tagId.toString()] = e.name
            tagByName[e.name] = e
            tagNameList.add(e.name)
        }
        isSplitPreview= utils.getBoolean(Constants.KEY_SPLIT_PREVIEW)
        isLandscape= resources.configuration.orientation ==  Configuration.ORIENTATION_LANDSCAPE
        binding = ActEditSuperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        editUtils = EditUtils()
        // In landscape without split mode the preview pane starts at zero weight, so the editor
        // fills the row until switchPreview moves the weight.
        if (isLandscape&&!isSplitPreview) (binding.flPreview!!.layoutParams as LinearLayout.LayoutParams).weight=0f
        // The note kind comes from the passed bean when editing and from the KEY_DEFAULT_ACTION
        // preference for a new note.
        action=if (intent.hasExtra("bean")) (intent.getSerializableExtra("bean") as KnowledgeBean).action
                else utils.getInt(Constants.KEY_DEFAULT_ACTION)
        // Hands EditUtils the title, content, menu and preview views plus this activity as click
        // listener; all later EditUtils calls rely on this init having run.
        editUtils.init(
                this, binding.etTitle, binding.etContent, binding.inputMenu,
                binding.lyInputMenu, binding.textpre, binding.titlepre,
                binding.scrollViewpre, binding.rvHost, action,this
        )
        markwon = ThemeUtils.createMarkwon(editUtils.activity,markwonTheme,true,MarkdownClickHandler(editUtils))
        val size = utils.getInt(Constants.KEY_FONT_SIZE)
        // A stored size of zero or less keeps the layout sizes; otherwise titles are six units
        // larger than body text, e.g. size 14 gives 20 for titles and 14 for content and the
        // hidden measuring view.
        if(size > 0){
            val titleSize = size.toFloat() + 6f
            binding.etTitle.textSize = titleSize
            binding.titlepre.textSize = titleSize
            binding.titleNo.textSize = titleSize
            
            val contentSize = size.toFloat() + 0f
            binding.etContent.textSize = contentSize
            binding.textpre.textSize = contentSize
            binding.tvPreNo.textSize = contentSize
        }
        // When following the system, a stored day or night theme of zero leaves the default
        // background; otherwise AppConfig.themeIndex is always applied.
        if (AppConfig.followSystem) {
            if(AppConfig.isNight){
                val theme = AppConfig.utils.getInt(Constants.KEY_NIGHT_THEME)
                if (theme > 0) {
                    setFontSize(theme)
                }
            } else {
                val theme = AppConfig.utils.getInt(Constants.KEY_DAY_THEME)
                if (theme > 0) {
                    setFontSize(theme)
                }
            }
        } else {
            val theme = AppConfig.themeIndex
            setFontSize(theme)
        }
        setToolIcons(true)
        val activity = editUtils.activity
        binding.tbBack.setImageResource(R.drawable.draw_back)
        binding.tbRimg6.setImageResource(R.drawable.draw_eye)
        binding.tbRimg3.setImageResource(R.drawable.draw_list)
        binding.btnNext.setImageResource(R.drawable.draw_bottom)
        binding.btnLast.setImageResource(R.drawable.draw_top)
        binding.imgArr.setImageResource(R.drawable.title_arr_down)
        // darkState 0 requests a light status bar so its icons are drawn dark; both branches let
        // the layout extend under the status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppConfig.darkState == 0) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        // The switch icon is sized by hand to 10 by 20 dp because setCompoundDrawables uses the
        // bounds as given.
        val sw=ContextCompat.getDrawable(activity, R.drawable.draw_change)!!
        sw.setBounds(0,0,(10*activity.resources.displayMetrics.density).toInt(),(20*activity.resources.displayMetrics.density).toInt())
        binding.tbLtv2.setCompoundDrawables(null, null, sw, null)

        // One colour for every text view so the title, body, preview and counters match the
        // background chosen by setFontSize.
        val color = activity.resources.getColor(if (!isMarkdownMode)R.color.text_black else R.color.white)
        binding.titlepre.setTextColor(color)
        binding.tvSum.setTextColor(color)
        binding.etTitle.setTextColor(color)
        binding.etTitle.setHintTextColor(color)
        binding.etContent.setTextColor(color)
        binding.tvTime.setTextColor(color)
        binding.textpre.setTextColor(color)
        binding.titlepre.setTextColor(color)
        binding.spType.setTextColor(color)
        binding.btnNext.setColorFilter(Color.WHITE)
        binding.btnLast.setColorFilter(Color.WHITE)
        binding.btnLast.setImageResource(R.drawable.draw_top)
        binding.lySearch.setBackgroundColor(activity.resources.getColor(R.color.statistic_bg))
        binding.lyReplace.setBackgroundColor(activity.resources.getColor(R.color.statistic_bg))
        binding.btnCancel.setTextColor(activity.resources.getColor(R.color.white))
        binding.btnReplaceall.setTextColor(activity.resources.getColor(R.color.white))
        binding.btnReplaceone.setTextColor(activity.resources.getColor(R.color.white))
        binding.btnCancelreplace.setTextColor(activity.resources.getColor(R.color.white))
        binding.appbar.setBackgroundResource(
            if (isMarkdownMode)
                R.drawable.bg_appbar_superblack
            else
                R.drawable.bg_appbar_superwhite
        )
        isDeleted= utils.getBoolean(Constants.KEY_CLIPBOARD)
        viewModel.loadTypeList()
        // Reset explicitly here, before any listener is attached.
        initialized =false
        binding.tbLtv2.setOnClickListener(this)

        // Height hidden below the visible frame before any keyboard appears
        var keyboardOffset = 0

        // Measured after the first layout, before the keyboard can open, so the space already
        // hidden below the visible frame (for example a navigation bar) becomes the baseline.
        binding.root.post {
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            keyboardOffset = binding.root.rootView.height - rect.bottom
        }
        // On every layout pass the hidden height is compared to that baseline, e.g. root height
        // 2400 with frame bottom 2280 gives a baseline of 120, and a later bottom of 1400 gives
        // 1000 > 120, so the keyboard counts as shown.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            val keyboardShown = binding.root.rootView.height - rect.bottom > keyboardOffset
            onKeyboardChanged(keyboardShown)
        }
        try {
            // The engine calls back asynchronously; the try block only keeps a failure during
            // construction from stopping onCreate.
            tts = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    tts?.let { tts ->
                        val result = tts.setLanguage(Locale.CHINA)
                        if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                            ttsAvailable=false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // In landscape split mode the preview is rebuilt after every edit; showPreview(true)
        // leaves out the info header.
        if (isLandscape && isSplitPreview) {
            binding.etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    showPreview(true)
                }
            })
        }
        // An existing note is passed as a serialized KNoteBean and copied into a CollectBean,
        // which saveNote later compares against and updates.
        if (intent.hasExtra("bean")) {
            val knowledgeBean = (intent.getSerializableExtra("bean")) as KnowledgeBean
            // Six trailing newlines are appended before the copy so bean.content matches what is
            // loaded into the editor, which keeps the unchanged-note checks in onBackPressed and
            // saveNote equal.
            if (!knowledgeBean.content.endsWith("\n\n\n\n\n\n")) {
                knowledgeBean.content = knowledgeBean.content + "\n\n\n\n\n\n"
            }
            bean = CollectBean(
                knowledgeBean.collectId, knowledgeBean.title, knowledgeBean.content,
                knowledgeBean.shortcut, knowledgeBean.createTime,
                knowledgeBean.editTime, knowledgeBean.deleteTime,
                knowledgeBean.type, knowledgeBean.action,
                knowledgeBean.isdelete, knowledgeBean.isTop,
                knowledgeBean.topTime,knowledgeBean.host
            )

            // type and originType both start at the stored type; the type dialog later changes
            // only type.
            viewModel.type.value = bean.type
            viewModel.originType.value = bean.type

            binding.spType.text = knowledgeBean.typeName
            binding.icType.setColorFilter(Color.parseColor(knowledgeBean.colorId))
            binding.etTitle.setText(bean.title)
            binding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(bean.createTime)

            // A deleted note is read-only: both fields and the action switch are disabled, the
            // restore button is shown and the app bar is hidden.
            if (bean.isdelete) {
                binding.etTitle.isEnabled = false
                binding.etContent.isEnabled = false
                binding.btnRevise?.setImageResource(R.drawable.draw_reverse)
                binding.btnRevise?.visibility = View.VISIBLE
                binding.tbLtv2.isEnabled = false
                arrayOf<View>(binding.appbar).forEach{it.visibility = View.GONE}
            } else {
                // Only a live note loads its attachments into tagIdMap and linkMap and starts the
                // clipboard listener.
                editUtils.loadAttachments(bean.collectId, tagIdMap, linkMap)
                if(isDeleted)editUtils.listenClipboard(viewModel)
                arrayOf<View>(binding.tbRimg4, binding.tbRimg5, binding.tbRimg6)
                    .forEach{it.visibility = View.VISIBLE}
                binding.lySp.setOnClickListener(this)
            }

            // host stores tag ids separated by commas; ids with no entry in the tag table are
            // skipped, and a live note gets the "  +  " chip used to add tags.
            tags = ArrayList<String>().apply {
                bean.host.split(",").forEach { tagId ->
                    if (tagIdToName.containsKey(tagId)) {
                        tagIdToName[tagId]?.let { add(it) }
                    }
                }
                if(!bean.isdelete) add("  +  ")
            }
            
            // The fixed file-provider prefix is stripped so stored attachment paths show as short
            // relative paths in the editor.
            binding.etContent.setText(bean.content
                .replace("content://com.zallalin.now.fileProvider/beta_external_files_path/com.zallalin.now/files/", "", false))

            // The note opens in preview when it is deleted or the preference asks for it, unless
            // the caller passed "idEdit" to force the editor.
            val openInPreview=utils.getBoolean(Constants.KEY_OPEN_PREVIEW)
            if ((bean.isdelete||openInPreview)&&!this.intent.hasExtra("idEdit")) {
                binding.preview.visibility = View.VISIBLE
                binding.edit.visibility = View.GONE
                setToolIcons(false)
                binding.tbRimg6.setImageResource(R.drawable.draw_edit)
                if(isLandscape&&!isSplitPreview){
                    (binding.flPreview!!.layoutParams as LinearLayout.LayoutParams).weight=1f
                    (binding.edit.layoutParams as LinearLayout.LayoutParams).weight=0f
                }
                binding.edit.visibility = View.GONE
                showPreview(false)
                Iu4e28iL_2.hideKeyboard(this)
            }
        } else {
            // A new note starts with the same six-newline padding, and the caret is moved to the
            // start after layout so typing begins at the top.
            binding.etContent.setText("\n\n\n\n\n\n")
            binding.etContent.post { binding.etContent.setSelection(0) }
            tags = ArrayList<String>().apply {
                add("  +  ")
            }
            if (isDeleted) {
                editUtils.listenClipboard(viewModel)
            }
            // The type label for a new note is filled once the type list arrives and contains the
            // current type id; otherwise the label is left as it is.
            viewModel.typeList.observe(this) { list ->
                list?.firstOrNull { it.typeId == viewModel.type.value }?.let { tip ->
                    binding.spType.text = tip.typeName
                    binding.icType.setColorFilter(Color.parseColor(tip.colorId))
                }
            }

            // Creation time doubles as the new note's id source and as the shown timestamp in
            // yyyy-MM-dd HH:mm form.
            startTime = System.currentTimeMillis()
            binding.tvTime.text =
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime)
            binding.etContent.requestFocus()
            binding.lySp.setOnClickListener(this)
        }
        // The tag chips are built from the chosen names, the full name list and the name-to-bean
        // map.
        editUtils.initTags(tags,tagNameList,tagByName,viewModel)
        binding.tvSum.text =
            getString(R.string.text_sum_hint) + pattern.matcher(binding.etContent.text.toString()).replaceAll("").length
        // Indexes actionNames by action, so action must be 0, 1 or 2.
        binding.tbLtv2.text = actionNames[action]
        binding.drawer.setScrimColor(Color.TRANSPARENT)
        val drawerEnabled = utils.getBooleanOrDefault(Constants.KEY_DRAWER, true)
        val navView = binding.navView.getHeaderView(0) as LinearLayout
        val toolView = binding.navView1.getHeaderView(0) as LinearLayout
        val rvIdea = toolView.findViewById<RecyclerView>(R.id.rv_idea)
        val tvTitle = toolView.findViewById<TextView>(R.id.tv_title)
        // With drawers disabled both stay closed; otherwise their headers get titles and fill
        // their lists lazily each time one opens.
        if(!drawerEnabled) {
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else{
            val rv_list = navView.findViewById<RecyclerView>(R.id.rv_idea)
            val tv_title = navView.findViewById<TextView>(R.id.tv_title)
            tv_title.text = getString(R.string.titles)
            binding.navView.getChildAt(0).isVerticalScrollBarEnabled = false
            tvTitle.text = getString(R.string.ideas)
            binding.navView1.getChildAt(0).isVerticalScrollBarEnabled = false
            binding.drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerOpened(drawerView: View) {
                    if(drawerView == binding.navView) {
                        // The title list is rebuilt on every open from the current text, so it
                        // follows unsaved edits.
                        val mData = StrUtils.getTitles(binding.etContent.text.toString(), action)
                        val titleAdapter = TitleAdapter(mData)
                        titleAdapter.setOnItemClick(object : ItemCallback {
                            override fun onCallback(o: Any) {
                                binding.drawer.closeDrawers()
                                // Jumps to the first occurrence of the chosen title text; a
                                // heading repeated later in the note always lands on the first
                                // one.
                                val index = binding.etContent.text.toString().indexOf(o.toString())
                                if (index >= 0) {
                                    binding.etContent.setSelection(index)
                                }
                            }
                        })
                        rv_list.adapter = titleAdapter
                        val linearLayoutManager = LinearLayoutManager(this@SuperEditActivity)
                        linearLayoutManager.orientation = RecyclerView.VERTICAL
                        rv_list.layoutManager = linearLayoutManager
                    } else if(drawerView == binding.navView1) {
                        // Ideas are fetched each time the right drawer opens and shown in a fresh
                        // TipAdapter.
                        viewModel.getIdeas {
                            val adapter = TipAdapter()
                            rvIdea.adapter = adapter
                            adapter.submitList(it)
                            rvIdea.layoutManager = LinearLayoutManager(this@SuperEditActivity).apply {
                                orientation = LinearLayoutManager.VERTICAL
                            }
                        }
                    }
                }
                override fun onDrawerClosed(drawerView: View) {

                }
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

                }
                override fun onDrawerStateChanged(newState: Int) {

                }
            })
        }
        binding.tbRimg7.setImageResource(R.drawable.draw_links)
        binding.tbRimg7.setOnClickListener(this)
        binding.tbRimg3.visibility=if(action == 2)View.GONE else View.VISIBLE
        binding.tbRimg3.setOnClickListener(this)
        binding.tbRimg6.setOnClickListener(this)
        binding.btnRevise.setOnClickListener(this)
        binding.tbRimg4.setOnClickListener(this)
        // Search state kept in locals captured by the listeners below: the keyword, a plain-text
        // snapshot, the styled text, the match total and a 1-based current match.
        var keyword = ""
        var original = ""
        var highlighted: CharSequence? = null
        var matchCount = 0
        var currentIndex = 0
        binding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {
                // Clearing the keyword rewrites the editor with its own plain string, which drops
                // the highlight spans, and resets the counter to "0/0".
                if (TextUtils.isEmpty(binding.etKeyword.text.toString())) {
                    if (!TextUtils.isEmpty(original))
                        binding.etContent.setText(binding.etContent.text.toString())
                    original = ""
                    matchCount = 0
                    binding.tvInfo.text = "0/0"
                }
                keyword = s.toString()
                if (!TextUtils.isEmpty(keyword)) {
                    // The text is snapshotted before highlighting. Replace operations work on the
                    // editor's current plain text, not on the spans shown in the editor.
                    original = binding.etContent.text.toString()
                    highlighted = StrUtils.highlight(original, keyword, 0, false, isMarkdownMode)
                    binding.etContent.setText(highlighted)
                    matchCount = StrUtils.countMatches(original, keyword)
                    // Counting starts at the first match, e.g. 4 matches show "1/4"; no match
                    // shows "0/0".
                    currentIndex = if (matchCount > 0) 1 else 0
                    binding.tvInfo.text = "${currentIndex}/${matchCount}"
                    scrollToMatch()
                }
            }
        })

        // Steps back through the matches and wraps, e.g. from 1 of 3 to 3 of 3; highlight receives
        // the 0-based position currentIndex - 1.
        binding.btnLast.setOnClickListener {
            if (matchCount > 0) {
                currentIndex = if (currentIndex > 1) currentIndex - 1 else matchCount
                highlighted = StrUtils.highlight(binding.etContent.text.toString(), keyword, currentIndex - 1, false, isMarkdownMode)
                binding.etContent.setText(highlighted)
                binding.tvInfo.text = "${currentIndex}/${matchCount}"
                scrollToMatch()
            }
        }

        // Steps forward and wraps from the last match back to 1, then re-highlights and scrolls.
        binding.btnNext.setOnClickListener {
            if (matchCount > 0) {
                currentIndex = if (currentIndex < matchCount) currentIndex + 1 else 1
                highlighted = StrUtils.highlight(binding.etContent.text.toString(), keyword, currentIndex - 1, false, isMarkdownMode)
                binding.etContent.setText(highlighted)
                binding.tvInfo.text = "${currentIndex}/${matchCount}"
                scrollToMatch()
            }
        }

        binding.btnCancel.setOnClickListener {
            binding.etKeyword.setText("")
            binding.lySearch.visibility = View.GONE
            binding.lyReplace.visibility = View.GONE
            binding.appbar.visibility = View.VISIBLE
        }

        binding.btnCancelreplace.setOnClickListener {
            binding.lyReplace.visibility = View.GONE
        }

        // Replaces the first occurrence, recounts the remaining matches and highlights again from
        // the first, so the counter may drop from "3/3" to "1/2".
        binding.btnReplaceone.setOnClickListener {
            if (matchCount > 0) {
                original = binding.etContent.text.toString().replaceFirst(keyword, binding.etReplace.text.toString())
                matchCount = StrUtils.countMatches(original, keyword)
                currentIndex = if (matchCount > 0) 1 else 0
                highlighted = StrUtils.highlight(original, keyword, 0, false, isMarkdownMode)
                binding.etContent.setText(highlighted)
                binding.tvInfo.text = "${currentIndex}/${matchCount}"
            }
        }

        binding.btnReplaceall.setOnClickListener {
            val target = binding.etKeyword.text.toString()
            if (!TextUtils.isEmpty(target)) {
                // Replaces every literal occurrence in the current text and shows the plain text
                // without highlighting.
                original = binding.etContent.text.toString().replace(target, binding.etReplace.text.toString())
                binding.etContent.setText(original)
            }
        }

        binding.tbRimg5.setOnClickListener(this)
        // In edit mode a long press opens a one-field dialog whose text goes to viewModel.addIdea;
        // returning true consumes the press so the plain click handler does not also run.
        binding.tbRimg5.setOnLongClickListener {
            if (binding.preview.visibility == View.GONE) {
                val title = getString(R.string.create_pice)
                val onSave: (String) -> Unit = { content -> viewModel.addIdea(content) }
                val fieldView = LayoutInflater.from(this).inflate(R.layout.ly_edit_field, null)
                val field = fieldView.findViewById<EditText>(R.id.field)
                field.setText("")
                field.hint = ""
                field.isFocusable = true
                field.isFocusableInTouchMode = true
                field.requestFocus()
                val builder = lu4e28Li1LL(this)
                val params = builder
                params.setTitle(title)
                params.setView(fieldView)
                builder.setPositiveButton(getString(R.string.save)) { _, _ -> onSave(field.text.toString()) }
                builder.setNegativeButton(getString(R.string.cancel), null)
                builder.show()
            }
            true
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(e: Editable?) {
                binding.tvSum.text =
                    getString(R.string.text_sum_hint) + pattern.matcher(binding.etContent.text.toString()).replaceAll("").length
            }
        })
        // Every branch returns false, so all touch events continue to the EditText's own handling.
        binding.etContent.setOnTouchListener {_,event->
            when(event.action){
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                    false
                }
                else->{
                    false
                }
            }
        }
        binding.tbBack.setOnClickListener { onBackPressed() }
        binding.textpre.setOnClickListener(this)
        // Ref holders give both scroll listeners one mutable flag and one counter; the flag starts
        // true.
        val linearTouch= Ref.BooleanRef()
        linearTouch.element=true
        val scrollStopTimer= Ref.IntRef()
        // The same listener instance is attached to the editor and the preview scroll views so
        // both share its state.
        val mine =ScrollSyncListener(scrollStopTimer,linearTouch,this)
        binding.scrollView.setOnScrollChangListener(mine)
        binding.scrollViewpre.setOnScrollChangListener(mine)
        binding.webview.setOnScrollChangedListener(PreviewToggleListener(linearTouch,this))
    }

    /**
     * Toggles between editor and preview; in landscape without split mode the layout weights move
     * to the pane being shown so it fills the row.
     */
    fun switchPreview(){
        if (binding.edit.visibility == View.VISIBLE) {
            if (isLandscape&&!isSplitPreview) {
                (binding.flPreview!!.layoutParams as LinearLayout.LayoutParams).weight = 1f
                (binding.edit.layoutParams as LinearLayout.LayoutParams).weight = 0f
            }
            binding.tbRimg6.setImageResource(R.drawable.draw_edit)
            binding.edit.visibility = View.GONE
            showPreview(false)
            Iu4e28iL_2.hideKeyboard(this)
            setToolIcons(false)
        } else {
            // Coming back to the editor puts the caret at the start, and the preview stays visible
            // only in landscape split mode, where it is rebuilt without the info header.
            binding.etContent.setSelection(0)
            binding.edit.visibility = View.VISIBLE
            setToolIcons(true)
            binding.tbRimg6.setImageResource(R.drawable.draw_eye)
            binding.preview.visibility = if (isLandscape&&isSplitPreview) View.VISIBLE else View.GONE
            if(isLandscape){
                if(isSplitPreview) showPreview(true)
                else {
                    (binding.flPreview!!.layoutParams as LinearLayout.LayoutParams).weight=0f
                    (binding.edit.layoutParams as LinearLayout.LayoutParams).weight=1f
                }
            }
        }
    }

    fun scrollToMatch() {
        val line = getLineForOffset(StrUtils.searchIndex)
        binding.scrollView.scrollTo(
            0,
            binding.etTitle.height + binding.lyTip.height + binding.etContent.lineHeight * line - binding.lySearch.height
        )
    }

    /**
     * Called from the global layout listener, so it can run many times for the same state; the
     * menu arrow is turned back if the Markdown menu was open.
     */
    fun onKeyboardChanged(shown: Boolean){
        if(!isMenuCollapsed){
            binding.inputMenu.getMdMenu().animate().rotation(0f).setDuration(500L).start()
        }
        val scrollParams= binding.scrollView.layoutParams as FrameLayout.LayoutParams
        // The editor keeps the bottom margin in landscape or while the keyboard is up, while the
        // preview keeps it only in landscape.
        scrollParams.bottomMargin=if(isLandscape||shown)pixelMargin else 0
        val previewParams= binding.scrollViewpre.layoutParams as FrameLayout.LayoutParams
        previewParams.bottomMargin=if(isLandscape)pixelMargin else 0
        // The input menu and app bar swap: the menu shows with the keyboard, the app bar without
        // it, and any open Markdown menu dialog is dismissed.
        binding.lyInputMenu.visibility = if(shown) View.VISIBLE else View.GONE
        binding.appbar.visibility = if(!shown) View.VISIBLE else View.GONE
        editUtils.mdDialog?.dismiss()
    }

    /**
     * Requires typeList and booklist to be loaded, since both are dereferenced with !!; a chosen
     * TipBean updates the label, the colour and viewModel.type.
     */
    fun showTypeDialog() {
        val dialog = TypeDialog(viewModel.typeList.value!!, viewModel.booklist.value!!, 1, object : ItemCallback {
            override fun onCallback(o: Any) {
                val tip = o as TipBean
                binding.spType.text = tip.typeName
                binding.icType.setColorFilter(Color.parseColor(tip.colorId))
                viewModel.type.value = tip.typeId
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * Routes toolbar and menu ids; ids without a branch here go to EditUtils.handleShortcut.
     */
    fun handleClick(id: Int) {
        when (id) {
            R.id.btn_md ->{
                // The Markdown menu opens only for Markdown notes; other kinds get a toast
                // instead.
                if (action != 1) {
                    Iu4e28iL_2.showToast(this, getString(R.string.ple_change_md))
                    return
                }
                // After its first creation the dialog is reused and only shown or dismissed, with
                // the arrow turned to 180 or 0 degrees to match.
                if (editUtils.mdDialog != null) {
                    val mdDialog = editUtils.mdDialog
                    if (mdDialog?.dialog?.isShowing == true) {
                        isMenuCollapsed = true
                        binding.inputMenu.getMdMenu().animate().rotation(0f).setDuration(500L).start()
                        editUtils.mdDialog?.dismiss()
                    } else {
                        isMenuCollapsed = false
                        binding.inputMenu.getMdMenu().animate().rotation(180f).setDuration(500L).start()
                        editUtils.mdDialog?.show(supportFragmentManager)
                    }
                } else {
                    // The menu's item callback feeds the chosen id back into handleClick, so menu
                    // entries share the same routing as toolbar buttons.
                    editUtils.mdDialog = MdMenuDialog(mdMenuStyle, object : ItemCallback {
                        override fun onCallback(o: Any) {
                            handleClick((o as Number).toInt())
                        }
                    })
                    isMenuCollapsed = false
                    editUtils.mdDialog?.show(supportFragmentManager)
                    binding.inputMenu.getMdMenu()
                        .animate().rotation(180f).setDuration(500L).start()
                }
            }
            R.id.btn_preview->{
                switchPreview()
                binding.lySearch.visibility = View.GONE
                binding.lyReplace.visibility = View.GONE
                binding.appbar.visibility = View.VISIBLE

            }
            R.id.btn_search ->{
                binding.lySearch.visibility = View.VISIBLE
                binding.lyReplace.visibility = View.VISIBLE
                binding.appbar.visibility = View.GONE
                binding.etKeyword.requestFocus()
            }
            // Delayed by 200 ms before picking an image, passing the current Markdown menu dialog
            // along.
            R.id.id_shortcut_insert_photo->{
                binding.etTitle.postDelayed(
                    { editUtils.pickImage("", "",false,editUtils.mdDialog) },200L)
            }
            else->{
                editUtils.handleShortcut(id)
            }
        }
    }

    override fun onClick(v: View) {
        handleClick(v.id)
    }

    /**
     * Request codes: 0 and 1 return a list of image paths (0 sets the last flag), 2 is the camera
     * URI, 3 a file to copy and upload, 4 an article link, 5 an attachment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New notes pass startTime.toInt() as the id and existing ones bean.collectId; Long.toInt
        // keeps only the low 32 bits of the time.
        if (resultCode == RESULT_OK &&(requestCode==0||requestCode==1)) {
            val result = data?.getStringArrayListExtra("result")
            result?.forEach {
                editUtils.insertImagePath(it,if (startTime > 0) startTime.toInt() else bean.collectId,editUtils.editHelper,tagIdMap,requestCode==0)
            }
        }else if (requestCode==2&&resultCode == RESULT_OK){
            var uri=editUtils.cameraUri
            if(null!=uri)editUtils.insertImageUri(uri,if (startTime > 0) startTime.toInt() else bean.collectId,editUtils.editHelper,tagIdMap,false)
        } else if (resultCode == RESULT_OK &&requestCode== 3) {
            // The loading dialog is created here and given to uploadFile after the copy reports
            // the resulting File.
            loadingDialog=LoadingDialog(this)
            loadingDialog.showLoading(getString(R.string.uploading),true,false)
            data?.data?.let {editUtils.copyFile(it, object : ItemCallback {
                override fun onCallback(o: Any) {
                    val file = o as File
                    editUtils.uploadFile(file, loadingDialog, null)
                }
            }) }
        } else if (resultCode == RESULT_OK &&requestCode== 4) {
            // An article link is inserted only when both a non-empty title and a nonzero collectId
            // came back.
            data?.let{
                val id1= it.getIntExtra("collectId",0)
                val title= it.getStringExtra("title")
                if (!TextUtils.isEmpty(title)&&id1!=0) {
                     editUtils.getInsertHelper().insertArticle(R.id.id_shortcut_insert_artical,title,id1)
                }
            }
        }else if (resultCode == RESULT_OK &&requestCode== 5 && data != null){
            data.data?.let {  editUtils.insertAttachment(it,if (startTime > 0) startTime.toInt() else bean.collectId,linkMap)}
        }
    }

    /**
     * With auto-save on, the first back press saves and closes at once; otherwise the current
     * state is compared to the original and the user is asked before anything unsaved is lost.
     */
    override fun onBackPressed() {
        if (!isExiting) {
            if (utils.getBoolean(Constants.KEY_AUTO_SAVE)) {
                isExiting = true
                saveNote(true)
                return
            }

            // Joins the chosen tag ids with commas in the same way as saveNote, so the result can
            // be compared with bean.host.
            var tempTags = ""
            var tagCount = 0
            for (tag in tags) {
                if (!TextUtils.equals(tag, "  +  ")&&tagByName.containsKey(tag)) {
                    val e=tagByName[tag]
                    if(tagCount==0)
                        tempTags += e!!.tagId
                    else tempTags += "," + e!!.tagId
                }
                tagCount++
            }

            val btns = arrayListOf(getString(R.string.confirm), getString(R.string.cancel))
            // For an existing note, nothing changed means title, content, tag ids, type and kind
            // all match the bean, and the activity closes without a prompt.
            if (intent.hasExtra("bean")) {
                val type = viewModel.type.value
                val isSame = TextUtils.equals(binding.etTitle.text.toString(), bean.title) &&
                    TextUtils.equals(binding.etContent.text.toString(), bean.content) &&
                    TextUtils.equals(tempTags, bean.host) &&
                    type != null && bean.type == type &&
                    bean.action == action

                if (isSame) {
                    super.onBackPressed()
                    return
                }
                // Confirm saves and closes, cancel closes without saving, and the neutral action
                // is never shown because only two labels are passed.
                showAlert(getString(R.string.warm_hint), getString(R.string.save_hint), btns,
                    { saveNote() }, { finish() }, {})
                return
            }
            // A new note prompts only when the title is filled or the content has more than
            // whitespace; a blank new note closes directly.
            if (!TextUtils.isEmpty(binding.etTitle.text.toString()) ||
                !TextUtils.isEmpty(binding.etContent.text.toString().trim())) {
                showAlert(getString(R.string.warm_hint), getString(R.string.save_hint), btns,
                    { isExiting = true; saveNote() }, { finish() }, {})
                return
            }
        }
        super.onBackPressed()
    }

    override fun onStop() {
        Iu4e28iL_2.hideKeyboard(this)
        super.onStop()
    }
    
    /**
     * Only the two layout flags are refreshed here; pane weights and margins change on the next
     * preview toggle or keyboard change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isSplitPreview= utils.getBoolean(Constants.KEY_SPLIT_PREVIEW)
        isLandscape= resources.configuration.orientation ==  Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Delivered on the main thread; an auto-save message saves with close = false so editing
     * continues and a toast confirms it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        if (Constants.MSG_AUTO_SAVE == event.type) {
            saveNote(false)
            Iu4e28iL_2.showToast(this, getString(R.string.auto_save))
        }
    }

    /**
     * Cleanup is chosen by kind and exit path: Markdown notes left without saving drop unused or
     * all files, saved ones go to clearAddedFiles, and other kinds always go to clearFiles.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(action== 1 ){
            if(!isExiting&&!utils.getBoolean(Constants.KEY_AUTO_SAVE)) {
                if (intent.hasExtra("bean")) {
                    editUtils.clearUnusedFiles(bean.content, tagIdMap, linkMap)
                } else {
                    editUtils.clearFiles(startTime, if (startTime > 0) startTime.toInt() else bean.collectId, tagIdMap,linkMap)
                }
            }else{ editUtils.clearAddedFiles(tagIdMap, linkMap)}
        }else {
            // For existing notes startTime is 0, so the id falls back to bean.collectId, which is
            // only initialised when a bean was passed or a save created one.
            editUtils.clearFiles(startTime, if (startTime > 0) startTime.toInt() else bean.collectId, tagIdMap,linkMap)
        }
        tts?.shutdown()
        // The clipboard listener is removed only if EditUtils created both the manager and the
        // listener.
        val clipboard = editUtils.clipboardManager
        if (clipboard != null && editUtils.clipListener != null) {
            clipboard.removePrimaryClipChangedListener(editUtils.clipListener)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the preview from the current editor text; split is true for the live side-by-side
     * preview, which leaves out the time, type and tag header.
     */
    fun showPreview(split: Boolean){
        binding.preview.visibility = View.VISIBLE
        val title = binding.etTitle.text.toString()
        var content = binding.etContent.text.toString()
        var header = ""
        var tagText = ""
        // Tag names are joined with two spaces, leaving out the "  +  " add chip.
        tags.forEach {
            if(it != "  +  ") tagText = tagText + it + "  "
        }
        when(action){
            0->{
                // The plain-text header ends with a blank line, or with just a newline when there
                // are no tags.
                if(showInfoHeader&&!split){
                    header = "${getString(R.string.time)}：${binding.tvTime.text}  \n${getString(R.string.type)}：${binding.spType.text}  \n${if(TextUtils.isEmpty(tagText))"\n"else "${getString(R.string.tag)}：$tagText  \n\n"}"
                }
                content = header + content
            }
            1->{
                if (showInfoHeader&&!split){
                    // The Markdown header is wrapped in a code fence so Markwon renders it as a
                    // literal block above the note.
                    header = "```\n${getString(R.string.time)}：${binding.tvTime.text}\n${getString(R.string.type)}：${binding.spType.text}\n${if(TextUtils.isEmpty(tagText)) "" else "${getString(R.string.tag)}：$tagText\n"}```\n"
                }
                content = header + content
            }
            2->{
                // A link note opens in the WebView only when "http" occurs exactly once, e.g. two
                // URLs give count 2 and nothing is loaded; the whole content is used as the URL.
                if(content.contains("http")){
                    var index = 0
                    var count = 0
                    while (true) {
                        index = content.indexOf("http", index)
                        if (index == -1) break
                        index++
                        count++
                    }
                    // For a link note the title and text views below are not updated, since only
                    // actions 0 and 1 have a branch in the second when.
                    if (count == 1) {
                        binding.webview.loadUrl(content)
                        binding.webview.visibility = View.VISIBLE
                        binding.scrollViewpre.visibility = View.GONE
                    }
                }
            }
        }
        // Both title views hide together when the title is empty, so the hidden measuring view
        // matches the shown preview.
        if(TextUtils.isEmpty(title)){
            binding.titleNo.visibility = View.GONE
            binding.titlepre.visibility = View.GONE
        }else{
            binding.titleNo.visibility = View.VISIBLE
            binding.titlepre.visibility = View.VISIBLE
        }
        when(action){
            0->{
                binding.textpre.text = content
                binding.titleNo.text = title
                binding.titlepre.text = title
                binding.scrollViewpre.visibility = View.VISIBLE
                binding.webview.visibility = View.GONE
            }
            1->{
                binding.titleNo.text = title
                binding.titlepre.text = title
                markwon.setMarkdown(binding.textpre, content)
                binding.scrollViewpre.visibility = View.VISIBLE
                binding.webview.visibility = View.GONE
                // tvPreNo gets the rendered text up to the caret, and after 200 ms its height plus
                // the title height gives the preview scroll offset; a caret at 0 scrolls to the
                // top.
                val selectionStart = binding.etContent.selectionStart
                if (selectionStart > 0) {
                    // Render the text before the cursor to find where the preview should scroll to
                    markwon.setMarkdown(binding.tvPreNo, binding.etContent.text.toString().substring(0, selectionStart))
                    binding.scrollViewpre.postDelayed({
                        binding.scrollViewpre.scrollTo(0, binding.titleNo.height + binding.tvPreNo.height)
                    },200L)
                }else binding.scrollViewpre.scrollTo(0, 0)
            }
        }
     }

    /**
     * Swaps the two toolbar icons between editor actions and preview actions.
     */
    fun setToolIcons(editing: Boolean) {
        if (editing) {
            binding.tbRimg5.setImageResource(R.drawable.draw_ideas)
            binding.tbRimg4.setImageResource(R.drawable.draw_search)
        } else {
            binding.tbRimg5.setImageResource(R.drawable.draw_ring)
            binding.tbRimg4.setImageResource(R.drawable.draw_download)
        }
    }

    /**
     * Needs etContent to have been laid out, since its layout is read directly.
     */
    fun getLineForOffset(offset: Int): Int {
        return binding.etContent.layout.getLineForOffset(offset)
    }

    /**
     * Writes the editor state either as an update of the loaded note or as a new note; close
     * defaults to true so back-press saves also finish the activity.
     */
    fun saveNote(close: Boolean = true){
        var host = ""
        var i = 0
        // Ids are joined with commas in chip order, e.g. tags A (id 3) and B (id 7) give "3,7",
        // matching the format read in onCreate.
        for (e in tags) {
            if (!TextUtils.equals(e, "  +  ")&&tagByName.containsKey(e)) {
                host = if (i == 0)
                        host + tagByName[e]!!.tagId
                    else host + "," + tagByName[e]!!.tagId
            }
            i++
        }
        val title = binding.etTitle.text.toString()
        val content = binding.etContent.text.toString()

        // An existing note is written only if something differs, and a MSG_REFRESH event with 1
        // follows the update.
        if (intent.hasExtra("bean")) {
            val type = viewModel.type.value
            val isSame = TextUtils.equals(title, bean.title) &&
                    TextUtils.equals(content, bean.content) &&
                    TextUtils.equals(host, bean.host) &&
                    type != null && bean.type == type &&
                    bean.action == action
            
            if (!isSame) {
                // A link note with no "http" in its content is saved as plain text.
                if (action == 2 && !content.contains("http")) action = 0
                // A link note's saved page file is named after its title, so a title change
                // renames the .mht file if it exists.
                if (bean.action == 2 && !TextUtils.equals(title, bean.title)) {
                    val oldPath = "${getExternalFilesDir(null)?.path}/html/${StrUtils.toFileName(bean.title)}.mht"
                    val newPath = "${getExternalFilesDir(null)?.path}/html/${StrUtils.toFileName(title)}.mht"
                    val file = File(oldPath)
                    if (file.exists()) {
                        file.renameTo(File(newPath))
                    }
                }
                bean.title = if (!TextUtils.isEmpty(title)) title else ""
                bean.content = content
                // The update keeps the first 160 characters as the shortcut.
                bean.shortcut = if (bean.content.length > 160) content.substring(0, 160) else content
                bean.editTime = System.currentTimeMillis()
                bean.type = viewModel.type.value!!
                bean.action = action
                bean.host = host
                viewModel.update(bean)
                EventBus.getDefault().post(MessBean(Constants.MSG_REFRESH, 1))
            }
        } else if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content.trim())) {
            // A new note is saved only when the title or the trimmed content is non-empty, using
            // startTime.toInt() as its id and the first 200 characters as its shortcut.
            if (action == 2 && !content.contains("http")) action = 0
            bean = CollectBean(
                startTime.toInt(),
                if (!TextUtils.isEmpty(title)) title else "",
                content,
                if (content.length > 200) content.substring(0, 200) else content,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                0L,
                viewModel.type.value!!,
                action, false,false, 0L,host
            )
            viewModel.insert(bean)
            // The refresh event carries 0 for an insert and 1 for an update.
            EventBus.getDefault().post(MessBean(Constants.MSG_REFRESH, 0))
        }
        // finish runs even when nothing was written, so an unchanged note still closes.
        if (close) finish()
    }
}
