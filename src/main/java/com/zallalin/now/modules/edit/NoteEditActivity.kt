/*
 * Edits one note, either an existing note passed in the "bean" extra or a new note that is
 * inserted as soon as the screen opens, and writes the text, type and tags back through viewModel.
 * initListeners styles the text fields from AppSettings and wires the touch, scroll, seek bar and
 * keyboard layout listeners. initSearch fills the views from the note and builds the tag chips.
 * handleMenuAction routes menu ids to pickers, dialogs and editor actions, and onActivityResult
 * passes picker results to MediaPicker, with the companion helpers working through multiple images
 * one index at a time. The closing flag is shared by onBackPressed, onStop and saveNote so that a
 * closing save is not followed by a second save from onStop.
 */
package com.zallalin.now.modules.edit

import Lu4e28i.I11L_2
import Lu4e28i.I11li1_2
import app.adapter.TagAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.BaseApplication
import clip.ClipboardUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import hashing.AppSettings
import common.AppToast
import dialog.ColorPickCallback
import app.chat.ColorPickerDialog
import dialog.DialogHelper
import app.chat.FormatMenuDialog
import dialog.GridInputCallback
import app.chat.InputMenuDialog
import dialog.NotePresenter
import dialog.TimeMenuCallback
import files.UriUtils
import handlers.ActionClickListener
import handlers.TouchDispatcher
import listener.OnItemActionListener
import listener.ResultCallback
import app.ui.dialog.LoadingDialog
import lunar.LunarCalendar
import media.LinkTypeCallback
import zenvoVan.MediaPicker
import zenvoVan.NoteShareCallback
import media.TimeInsertCallback
import menu.MenuDialogs
import movement.ClickLinkMovementMethodHolder
import app.clicks.ClickDispatcher
import noteedit.ContentTouchListener
import app.edit.EditClickListener
import app.edit.FormatActionHandler
import app.edit.ImageInsertCallback
import app.edit.TypeSelectCallback
import noteedit.UploadNextCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.folder.TypeSelectDialog
import app.scrollbar.NestedScrollSeekListener
import task.DelayedAction
import tools.ToastUtils
import app.common.DateUtils
import app.common.MarkdownParser
import java.io.File
import java.text.SimpleDateFormat
import kotlin.random.Random

open class NoteEditActivity : BaseNoteEditActivity() {

    /**
     * Creation time kept apart from note; saveNote copies it back into note.createTime whenever
     * the two differ.
     */
    var createTime: Long = 0
    /**
     * Together with bottomOffset this sizes the markdown and format menu dialogs: their height is
     * contentHeight - bottomOffset.
     */
    var contentHeight: Int = 0
    var mdMenuDialog: InputMenuDialog? = null
    var layoutHeight: Int = 0
    /**
     * Set to true by handleMenuAction on every menu action and by onStop.
     */
    var stopped: Boolean = false
    /**
     * Set to true when action -3 opens the search bar.
     */
    var searchShown: Boolean = false
    /**
     * Guards against saving twice. onBackPressed sets it before saving, and the new-note path sets
     * it before finishing when no type exists. onStop skips its own save while it is true.
     */
    var closing: Boolean = false
    var layoutListener: KeyboardLayoutListener? = null
    var bottomOffset: Int = 0
    /**
     * Last result of updateFreeformState; while it is true the bottom bar is hidden.
     */
    var freeformMode: Boolean = false
    /**
     * The note exactly as received. It is null for a new note, and saveNote compares against it to
     * decide whether editTime changes.
     */
    var originalBean: KNoteBean? = null
    var scrollHelper: NestedScrollSeekListener? = null
    var popupDialog: FormatMenuDialog? = null
    /**
     * Adapter for the tag chips over tags2. It stays null when the "list_title" setting hides the
     * tag bar, and onDestroy clears it.
     */
    var IndAdapter: TagAdapter? = null
    /**
     * Shared by the image insert and upload chains and dismissed when their index runs past the
     * last URI.
     */
    var loadingDialog: LoadingDialog? = null
    var firstOpen: Boolean = true
    var firstFocus: Boolean = true
    /**
     * Cleared after the delayed scroll action is scheduled, so that action is posted at most once
     * per activity instance.
     */
    var txtEditHintPending: Boolean = true

    /**
     * TagBean objects for the note's tags. saveNote joins their tagIds into note.host, and
     * removing a chip drops the matching entries.
     */
    val selectTags: ArrayList<TagBean> by retained { ArrayList<TagBean>() }

    @SuppressLint("ClickableViewAccessibility")
    final override fun initListeners() {
        updateFreeformState()

        // On press and on release the drag flag is toggled and the seek bar max is reset to the
        // scrollable range, which is the child height minus the scroll view height. For example, a
        // 3000 px child in a 1200 px view gives a max of 1800. Returning false lets the seek bar
        // still handle the touch itself.
        binding.seekBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        binding.menuDrawer.iIlLiL(binding.rightNav, 1)
                        scrollHelper?.dragging = true
                        scrollHelper?.seekbar?.max = (scrollHelper?.child?.height!! - scrollHelper?.scrollView?.height!!)
                    }
                    if (event.action == MotionEvent.ACTION_UP) {
                        binding.menuDrawer.iIlLiL(binding.rightNav, 0)
                        scrollHelper?.dragging = false
                        scrollHelper?.seekbar?.max = (scrollHelper?.child?.height!! - scrollHelper?.scrollView?.height!!)
                    }
                }
                return false
            }
        })

        // The edit menu layout depends on note.action, so it is built from the current note's
        // action.
        binding.editMenu.setMenuAction(note.action, ClickDispatcher(this, 0))
        binding.menuButton.setOnClickListener(EditClickListener(this, 0))

        // A size of 0 or less leaves the layout sizes untouched. The title input gets 6 sp more
        // than the other fields: with the default 16, the title is 22 sp and the content fields
        // are 16 sp.
        val fontsize: Int = AppSettings.instance!!.getInt("content_size", 16)
        if (fontsize > 0) {
            binding.replaceInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 6f)
            binding.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 0f)
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 0f)
            binding.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 0f)
            binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize + 0f)
        }
        // The setting is in dp and is converted to pixels. For example, 20 at density 3.0 gives 60
        // px, applied to the left and right only.
        val padding: Int = (AppSettings.instance!!.getInt("content_padding", 20) * 1 * resources.displayMetrics.density).toInt()
        binding.scrollContainer.setPadding(padding, 0, padding, 0)

        // Letter spacing is in ems and applies to the content fields only; the title input keeps
        // its own spacing.
        val tlinespace: Float = AppSettings.instance!!.getFloat("txt_linspace", 0.1f)
        binding.searchInput.setLetterSpacing(tlinespace)
        binding.titleText.setLetterSpacing(tlinespace)
        binding.countText.setLetterSpacing(tlinespace)
        binding.footerText.setLetterSpacing(tlinespace)

        // The extra line spacing is in pixels with a multiplier of 1. For example, 5 at density
        // 3.0 adds 15 px between lines.
        val linespace: Float = AppSettings.instance!!.getInt("content_linespace", 5) * resources.displayMetrics.density
        binding.searchInput.setLineSpacing(linespace, 1f)
        binding.titleText.setLineSpacing(linespace, 1f)
        binding.countText.setLineSpacing(linespace, 1f)
        binding.footerText.setLineSpacing(linespace, 1f)

        val outMaybe = I11li1_2()
        binding.searchInput.addTextChangedListener(BigTextWatcher(outMaybe, this))

        // Removing the earlier listener before adding a new one keeps repeated calls from stacking
        // several global layout listeners on the decor view.
        if (layoutListener != null) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }

        binding.replaceInput.setOnTouchListener(TouchDispatcher(1, this))
        binding.searchInput.setOnTouchListener(ContentTouchListener(this))

        val mIsKeyboardOpen = I11L_2()
        val screenHeight = Rect()
        val loadedKeyboards = I11L_2()
        val notchHeight = I11L_2()
        // Density is truncated to an Int before multiplying, so density 2.75 gives 2 * 34 = 68 px.
        val keyboardHeightLandscape = resources.displayMetrics.density.toInt() * 34

        val decorView = window.decorView
        // The rect and holder objects are created here and owned by this listener, which runs on
        // every global layout pass of the decor view.
        layoutListener = KeyboardLayoutListener(decorView, screenHeight, this, mIsKeyboardOpen, keyboardHeightLandscape, loadedKeyboards, notchHeight)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Selectable text combined with the link movement method lets links in the count text be
        // tapped while the text can still be selected.
        binding.countText.setTextIsSelectable(true)

        binding.countText.setMovementMethod(ClickLinkMovementMethodHolder.getInstance())

        // One helper both listens to the scroll container and drives the seek bar, so scrolling
        // moves the thumb and dragging the thumb scrolls. The seek bar touch listener above relies
        // on this field.
        scrollHelper = NestedScrollSeekListener(binding.scrollContainer, binding.seekBar)
        binding.scrollContainer.setScrollViewListener(scrollHelper)
        binding.seekBar.setOnSeekBarChangeListener(scrollHelper)

    }

    final override fun initSearch() {
        if (intent.hasExtra("bean")) {

            // Copies the received bean field by field, in constructor order, into the NoteBean the
            // editor works on.
            originalBean = intent.getSerializableExtra("bean") as KNoteBean
            note = NoteBean(
                originalBean!!.collectId,
                originalBean!!.title,
                originalBean!!.content,
                originalBean!!.shortcut,
                originalBean!!.createTime,
                originalBean!!.editTime,
                originalBean!!.deleteTime,
                originalBean!!.type,
                originalBean!!.action,
                originalBean!!.isdelete,
                originalBean!!.isTop,
                originalBean!!.topTime,
                originalBean!!.host
            )

            viewModel.selectedTypeId = note.type
            binding.typeNameText.text = originalBean!!.typeName
            // If the stored color string can't be parsed, the icon gets a random opaque color
            // instead.
            try {
                binding.typeIcon.setColorFilter(Color.parseColor(originalBean!!.colorId))
            } catch (e: Exception) {
                binding.typeIcon.setColorFilter(Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256)))
            }
            createTime = note.createTime
            binding.replaceInput.setText(note.title)

            // The count is the length of title plus content together. For example, a 5-character
            // title and 120 characters of content show 125.
            binding.infoText.text = getString(R.string.create_at) + DateUtils.formatDateMinute(note.createTime) + "   " + (note.title + note.content).length + getString(
                R.string.words
            )

            // A deleted note is read-only: both inputs are disabled and the selection bar gets no
            // click handler. Otherwise, unreferenced media files are pruned first.
            if (note.isdelete) {
                binding.replaceInput.isEnabled = (false)
                binding.searchInput.isEnabled = (false)
            } else {
                MediaPicker.pruneUnreferencedFiles(
                    this,
                    note.collectId,
                    stateMap,
                    actionMap
                )
                binding.selectionBar.setOnClickListener(ActionClickListener(7, this))
            }

            // note.host is a comma-separated list of tag ids, and every piece is compared with
            // every known tag. For example, "3,7" adds the names and beans of tags 3 and 7, and a
            // repeated id adds its tag twice.
            val types2 = viewModel.allTags()
            for (tag in note.host.split(",")) {
                for (tagBean in types2) {
                    if (TextUtils.equals(tag, tagBean.tagId.toString())) {
                        tags2.add(tagBean.name)
                        selectTags.add(tagBean)
                    }
                }
            }

            binding.searchInput.setText(note.content)
            openPreview = AppSettings.instance!!.getBoolean("open_preview", false)
            // Deleted notes, and all notes when preview is enabled, open in preview, unless the
            // intent carries "idEdit". Preview shows the hint bar, hides the edit hint,
            // initializes the editor and hides the keyboard.
            if ((note.isdelete || openPreview) && !intent.hasExtra("idEdit")) {
                binding.searchBarHint.visibility = View.VISIBLE
                binding.hintText.visibility = View.GONE
                initEditor()
                ToastUtils.hideKeyboard(this)
            }

        } else {
            // For a new note, the type comes from the "tipId" extra, then from the last selected
            // type, then 0.
            var typeId: Int = intent.getIntExtra("tipId", AppSettings.instance!!.getInt("select_type_id", 0))
            // Runs only when types exist and no type name is shown yet. An id of 0 picks the first
            // type; any other id is looked up in the list.
            if (viewModel.types.size > 0 && TextUtils.isEmpty(binding.typeNameText.text.toString())) {
                if (viewModel.types.size > 0) {
                    if (typeId == 0) {
                        typeId = viewModel.types.get(0).typeId
                        viewModel.selectedTypeId = viewModel.types.get(0).typeId
                        binding.typeNameText.text = viewModel.types.get(0).typeName
                        try {
                            binding.typeIcon.setColorFilter(Color.parseColor(viewModel.types.get(0).colorId))
                        } catch (e: Exception) {
                            binding.typeIcon.setColorFilter(Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256)))
                        }
                    } else {
                        for (t in viewModel.types) {
                            if (typeId == t.typeId) {
                                viewModel.selectedTypeId = t.typeId
                                binding.typeNameText.text = t.typeName
                                try {
                                    binding.typeIcon.setColorFilter(Color.parseColor(t.colorId))
                                } catch (e: Exception) {
                                    binding.typeIcon.setColorFilter(Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256)))
                                }
                            }
                        }
                    }
                }

            }

            // A type id that is still 0 means no type exists. closing is set so onStop won't save.
            // Execution still continues below, but the insert at the typeId check is skipped.
            if (typeId == 0) {
                ToastUtils.showToast(this, getString(R.string.not_add_tip))
                closing = true
                finish()
            }

            // Action comes from the "action" extra, falling back to the "edit_type" setting, which
            // defaults to 1.
            val action: Int = intent.getIntExtra("action", AppSettings.instance!!.getInt("edit_type", 1))
            createTime = System.currentTimeMillis()
            // collectId is the creation time in milliseconds narrowed to Int, which keeps only its
            // low 32 bits.
            note = NoteBean(
                createTime.toInt(),
                "",
                "",
                "",
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                0L,
                typeId,
                action,
                false,
                false,
                System.currentTimeMillis(),
                ""
            )
            // The note is stored right away so later updateNote calls have a row to update.
            if (typeId != 0) {
                viewModel.insertNote(note)
            }
            tags2 = ArrayList()
            binding.infoText.text = getString(R.string.create_at) + DateUtils.formatDateMinute(note.createTime) + "   " + (note.title + note.content).length + getString(
                R.string.words
            )
            binding.searchInput.requestFocus()
            binding.selectionBar.setOnClickListener(ClickDispatcher(this, 1))
        }


        // The "list_title" setting hides both the info line and the tag bar, and then no tag
        // adapter is built.
        if (AppSettings.instance!!.getBoolean("list_title", false)) {
            binding.infoText.visibility = View.GONE
            binding.selectionBar.visibility = View.GONE
        } else {
            binding.infoText.setOnClickListener(EditClickListener(this, 1))
            // Tapping a chip opens the host screen titled with that tag name. Removing a chip
            // drops the name from tags2 and every selectTags entry with that name. Matches are
            // collected first so the list is not changed while it is being iterated.
            IndAdapter = TagAdapter(true, tags2, object : OnItemActionListener<String> {

                override fun onItemOne(bean: String) {
                    val intent = Intent(this@NoteEditActivity, TipTypeHostActivity::class.java)
                    intent.putExtra("title", bean)
                    startActivity(intent)
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                }

                override fun onItemTwo(data: String) {
                    tags2.remove(data)
                    val tagBeans = ArrayList<TagBean>()
                    for (t in selectTags) {
                        if (TextUtils.equals(data, t.name)) {
                            tagBeans.add(t)
                        }
                    }

                    selectTags.removeAll(tagBeans)
                    IndAdapter?.notifyDataSetChanged()
                }

            })
            // A flexbox layout wraps chips onto several lines, and with nested scrolling off the
            // list scrolls with the outer container.
            binding.listView.apply {
                layoutManager = FlexboxLayoutManager(context).apply {
                    丨iI丨Ii丨1(0)
                    LLi丨l(0)
                }
                setHasFixedSize(true)
                setNestedScrollingEnabled(false)
                adapter = IndAdapter
            }
        }


        // When preview is off and "txt_edit_down" is set, a delayed action on the scroll container
        // is posted once, 500 ms after this point.
        if (txtEditHintPending) {
            val open_preview: Boolean = AppSettings.instance!!.getBoolean("open_preview", true)
            if (!open_preview && AppSettings.instance!!.getBoolean("txt_edit_down", false)) {
                txtEditHintPending = false

                val scrollContent: View = binding.scrollContainer
                scrollContent.postDelayed(DelayedAction(scrollContent, 3, this), 500)
            }
        }

    }

    // Hides the bottom menu while the activity runs in a small (freeform) window
    fun updateFreeformState() {
        // Cases are checked in order. A finishing or destroyed activity is never freeform, and
        // picture-in-picture always is. In multi-window mode on API 30 and later, the window
        // counts as small when either side is under 90% of the real display. For example, a
        // 1080x1200 window on a 1080x2400 screen is small because 1200 < 2160. Before API 30, a
        // smallest width under 500 dp counts as small.
        val realInFreeform: Boolean = when {
            isFinishing || isDestroyed -> false
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    isInPictureInPictureMode -> true
            isInMultiWindowMode -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val bounds = windowManager.currentWindowMetrics.bounds
                    val windowWidth = bounds.width()
                    val windowHeight = bounds.height()

                    val displayMetrics = android.util.DisplayMetrics()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                    val screenWidth = displayMetrics.widthPixels
                    val screenHeight = displayMetrics.heightPixels

                    val isSmallWindow = windowWidth < (screenWidth * 0.9) ||
                            windowHeight < (screenHeight * 0.9)

                    Log.d("Freeform", "API30+ | 窗口=${windowWidth}x${windowHeight} | 屏幕=${screenWidth}x${screenHeight} | isSmallWindow=$isSmallWindow")
                    isSmallWindow
                } else {
                    val smallestWidthDp = resources.configuration.smallestScreenWidthDp
                    Log.d("Freeform", "API<30 | swDp=$smallestWidthDp | isInMultiWindowMode=$isInMultiWindowMode")
                    val isSmallWindow = smallestWidthDp < 500
                    isSmallWindow
                }
            }
            else -> false
        }

        freeformMode = realInFreeform
        binding.bottomBar.visibility = if (freeformMode) View.GONE else View.VISIBLE

        Log.d("Freeform", "isFreeform=$freeformMode | lyMenu=${if (freeformMode) "GONE" else "VISIBLE"}")
    }

    /**
     * closeEnable is true when saving on back press, which also posts events, sets the result and
     * finishes. It is false for the silent save from onStop.
     */
    fun saveNote(closeEnable: Boolean) {

        // A new note left with an empty title and empty content is deleted when the editor closes.
        if (!intent.hasExtra("bean") && closeEnable && TextUtils.isEmpty(binding.replaceInput.text.toString()) && TextUtils.isEmpty(binding.searchInput.text.toString())) {
            viewModel.deleteNote(note)
        }

        // Joins the selected tag ids with commas. For example, tags 3 and 7 give "3,7", and no
        // tags give "".
        var mTag = ""
        var index = 0
        for (tagBean in selectTags) {
            mTag = if (index == 0) mTag + tagBean.tagId else mTag + "," + tagBean.tagId
            index++
        }


        // Action 2 is kept only while the content starts with "http" or ends with "mht"; any other
        // content turns the note into action 0.
        if (note.action == 2
            && !binding.searchInput.text.toString().startsWith("http")
            && !binding.searchInput.text.toString().endsWith("mht")) {
            note.action = 0
        }



        // An action-2 note needs a title. Returning here skips the save and the finish, so
        // onBackPressed leaves the editor open.
        if (note.action == 2) {
            if (TextUtils.isEmpty(binding.replaceInput.text.toString())) {
                ToastUtils.showToast(this, getString(R.string.input_title))
                return
            }
            // When the title changes, the saved .mht file under filesDir/html is renamed from the
            // normalized old title to the normalized new title, if that file exists.
            if (!TextUtils.equals(binding.replaceInput.text.toString(), note.title)) {

                val oldpath = filesDir.path + "/html/" + MarkdownParser.normalizeForSearch(note.title) + ".mht"
                val name = MarkdownParser.normalizeForSearch(binding.replaceInput.text.toString())
                val path = filesDir.path + "/html/" + name + ".mht"

                val f = File(oldpath)
                if (f.exists()) {
                    f.renameTo(File(path))
                }
            }
        }

        note.title = binding.replaceInput.text.toString()

        note.content = binding.searchInput.text.toString()


        note.shortcut = note.shortcut
        note.type = viewModel.selectedTypeId
        note.host = mTag

        // Restores the creation time kept in createTime in case note.createTime was changed.
        if (note.createTime != createTime) {
            note.createTime = createTime

        }


        // editTime moves forward for a new note, for a changed title or content, or for a changed
        // type. Changing only the tags leaves it as it was.
        if (originalBean == null || originalBean!!.title != note.title || originalBean!!.content != note.content) {
            note.editTime = System.currentTimeMillis()
        } else if (originalBean!!.type != note.type) {
            note.editTime = System.currentTimeMillis()
        }

        viewModel.updateNote(note)

        // For a new note this is true when its type matches the last selected type, and otherwise
        // only when AppConfig.typeBean has typeId -1. For an edited note it is always false.
        val isold = if (!intent.hasExtra("bean")) {
            if (note.type != AppSettings.instance!!.getInt("select_type_id", 0)) AppConfig.typeBean.typeId == -1 else true
        } else false

        AppConfig.selectType = isold
        // On close, list refresh events are posted. The result carries the collectId, title and
        // typeName extras that the request-code-4 branch of onActivityResult reads back.
        if (closeEnable) {
            if (isold) {
                EventBus.getDefault().post(MessBean(0, 0))
            }
            if (intent.hasExtra("bean")) {
                EventBus.getDefault().post(MessBean(6, 1))
            }

            try {
                val intent = Intent()
                intent.putExtra("collectId", note.collectId)
                intent.putExtra("title", note.title)
                intent.putExtra("typeName", binding.typeNameText.text.toString())
                setResult(RESULT_OK, intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }

    /**
     * Ids are the negative action codes from the menus, or view ids routed through onClick. Codes
     * that have no case here go to the editor.
     */
    fun handleMenuAction(id: Int) {
        stopped = true
        when (id) {
            -27 -> {
                MediaPicker.pickImages(this)
            }

            0 -> {
                // The markdown menu works only for action-1 notes.
                if (note.action != 1) {
                    ToastUtils.showToast(this, getString(R.string.ple_change_md))
                    return
                }

                // The dialog is created once and then reused. Each later tap toggles it and
                // rotates the menu icon to 180 or back to 0 degrees over 500 ms.
                if (mdMenuDialog != null) {
                    val dialog = mdMenuDialog!!.dialog
                    val isShowing = dialog != null && dialog.isShowing
                    val animator = binding.editMenu.mdMenu.animate()
                    if (isShowing) {
                        animator.rotation(0f).setDuration(500).start()
                        mdMenuDialog?.dismiss()
                    } else {
                        animator.rotation(180f).setDuration(500).start()
                        mdMenuDialog?.show(this.supportFragmentManager)
                    }
                } else {
                    val heightPx = this.contentHeight - this.bottomOffset

                    val isDark = AppConfig.themeMode == 2

                    val action = note.action

                    // Items picked in the dialog come back through handleMenuAction, so they run
                    // like any other menu id.
                    val callback = object : ResultCallback<Int> {
                        override fun onResult(value: Int) {
                            handleMenuAction(value)
                        }
                    }

                    mdMenuDialog = InputMenuDialog().apply {
                        this.darkMode = isDark
                        this.groupIndex = action
                        this.dimAmount = 0.0f
                        this.heightPx = heightPx
                        this.callback = callback
                    }

                    mdMenuDialog!!.show(this.supportFragmentManager)
                    binding.editMenu.mdMenu.animate().rotation(180f).setDuration(500).start()
                }
            }

            -3 -> {
                searchShown = true
                searchBinding.searchInput.requestFocus()
                searchBinding.searchBar.visibility = View.VISIBLE
                searchBinding.closeButton.visibility = View.VISIBLE
                searchBinding.searchCount.visibility = View.VISIBLE
            }

            -42 -> {
                DialogHelper.showInsertDialog(editUtils.activity, 3, editUtils.editor)
            }

            -41 -> {
                DialogHelper.showInsertDialog(editUtils.activity, 2, editUtils.editor)
            }

            -26 -> {
                // The camera output URI is stored so onActivityResult can insert it for request
                // code 2.
                editUtils.cameraUri = MediaPicker.launchCamera(editUtils.activity)
            }

            -16 -> {
                val colorDialog = ColorPickerDialog()
                colorDialog.callback = ColorPickCallback(true, editUtils.editor)
                colorDialog.show(editUtils.activity.supportFragmentManager)
            }

            -15 -> {
                val colorDialog = ColorPickerDialog()
                colorDialog.callback = ColorPickCallback(false, editUtils.editor)
                colorDialog.show(editUtils.activity.supportFragmentManager)
            }

            -6 -> {
                val activity = editUtils.activity as? NoteEditActivity
                if (activity != null) {
                    val popup = activity.popupDialog
                    // A second tap while the format dialog is showing closes it. Otherwise a new
                    // dialog is built each time and remembered in popupDialog for onBackPressed.
                    if (popup != null && popup.dialog != null && popup.dialog!!.isShowing) {
                        activity.popupDialog?.dismiss()
                        return
                    }

                    val heightPx = activity.contentHeight - activity.bottomOffset

                    val isDark = AppConfig.themeMode == 2

                    val callback = FormatActionHandler(activity)

                    val formatDialog = FormatMenuDialog().apply {
                        this.darkMode = isDark
                        this.dimAmount = 0.0f
                        this.heightPx = heightPx
                        this.callback = callback
                    }
                    activity.popupDialog = formatDialog

                    formatDialog.show(activity.supportFragmentManager)
                }
            }

            -5 -> {
                // Pasting into the title inserts the text at the cursor. Pasting into the content
                // goes through the editor action. If neither field has focus, nothing happens.
                val text = ClipboardUtils.getText(editUtils.activity)
                if (!text.isNullOrEmpty()) {
                    if (editUtils.binding.replaceInput.hasFocus()) {
                        val selectionStart = editUtils.binding.replaceInput.selectionStart
                        editUtils.binding.replaceInput.text?.insert(selectionStart, text)
                        return
                    }
                    if (editUtils.binding.searchInput.hasFocus()) {
                        editUtils.editor.performAction(-5, text)
                    }
                }
            }

            -2 -> {
                editUtils.editHistory.redo()
            }

            -1 -> {
                editUtils.editHistory.undo()
            }

            -39 -> {
                MediaPicker.pickImagesForUpload(editUtils.activity)
            }

            -38 -> {
                DialogHelper.showInsertDialog(editUtils.activity, 0, editUtils.editor)
            }

            -37 -> {
                val context = editUtils.activity
                val callback = TimeInsertCallback(editUtils)
                val list = ArrayList<MenuBean>()
                // Six ready-made time strings. The list is also handed to TimeMenuCallback so it
                // can map the chosen row back to its text.
                list.add(MenuBean(0, R.drawable.time, SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())))
                list.add(MenuBean(0, R.drawable.time, DateUtils.formatShortDate(System.currentTimeMillis())))
                list.add(MenuBean(0, R.drawable.time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())))
                list.add(MenuBean(0, R.drawable.time, DateUtils.formatClock(System.currentTimeMillis())))
                list.add(MenuBean(0, R.drawable.time, LunarCalendar.getLunar1()))
                list.add(MenuBean(0, R.drawable.time, LunarCalendar.getLunar2()))
                MenuDialogs.showMenu(context, context.getString(R.string.current_time), -1, list, TimeMenuCallback(callback, list))
            }

            -33 -> {
                val callback: NoteShareCallback = NoteShareCallback(editUtils)
                val sharePresenter = NotePresenter()
                sharePresenter.collectId = note.collectId
                sharePresenter.callback = callback
                sharePresenter.show(editUtils.activity.supportFragmentManager)
            }

            -32 -> {
                val activity = editUtils.activity
                // The keyboard is hidden before the link-type list opens. The list offers five
                // note types, one per row.
                ToastUtils.hideKeyboard(activity)
                val list = ArrayList<MenuBean>()
                list.add(MenuBean(0, R.drawable.note, activity.getString(R.string.txt)))
                list.add(MenuBean(0, R.drawable.note, activity.getString(R.string.markdown)))
                list.add(MenuBean(0, R.drawable.html, activity.getString(R.string.link)))
                list.add(MenuBean(0, R.drawable.mindmap, activity.getString(R.string.mindmap)))
                list.add(MenuBean(0, R.drawable.lists, activity.getString(R.string.outline)))
                MenuDialogs.showListMenu(activity, activity.getString(R.string.add_twolink), list, LinkTypeCallback(editUtils))
            }

            -31 -> {
                DialogHelper.showInsertDialog(editUtils.activity, 1, editUtils.editor)
            }

            -30 -> {
                val activity = editUtils.activity
                val editor = editUtils.editor
                DialogHelper.showDoubleInputDialog(
                    activity,
                    activity.getString(R.string.insert_grid),
                    "",
                    activity.getString(R.string.input_line_num),
                    activity.getString(R.string.input_colum_num),
                    GridInputCallback(activity, editor)
                )
            }

            -29 -> {
                // File picking works only while the "gitee_open" setting is on; otherwise a toast
                // asks the user to enable it.
                if (AppSettings.instance!!.getBoolean("gitee_open", false)) {
                    MediaPicker.pickFile(editUtils.activity)
                } else {
                    ToastUtils.showToast(editUtils.activity, editUtils.activity.getString(R.string.please_open_gitee))
                }
            }

            -28 -> {
                DialogHelper.showEditorDialog(editUtils.activity, editUtils.editor)
            }

            else -> {
                // -4 closes the search bar and is then handed to the editor like any other action
                if (id == -4) {
                    initMenu()
                    binding.editMenu.setVisibility(View.INVISIBLE)
                    searchBinding.closeButton.visibility = View.GONE
                    searchBinding.searchCount.visibility = View.GONE
                }
                val editor = editUtils.editor
                // Editor actions are skipped while the editor has no text view attached.
                if (editor.editText == null) {
                    return
                }
                editor.performAction(id)
            }
        }
    }

    /**
     * Shows all types and parent types with the current selection marked. The chosen type comes
     * back through TypeSelectCallback.
     */
    fun showTypeSelectDialog() {
        TypeSelectDialog(
            this,
            viewModel.types,
            viewModel.parentTypes,
            1,
            TypeSelectCallback(this),
            true,
            -2,
            viewModel.selectedTypeId,
            256
        ).show()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 0 and 1 insert images. Multiple picks arrive in clipData and a single pick
        // in data.data, which is read only if clipData gave nothing. A read failure shows a toast
        // and returns.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            val uris = ArrayList<Uri>()
            try {
                if (data != null) {
                    val clipData: ClipData? = data.clipData
                    if (clipData != null) {
                        for (index in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(index).uri
                            if (uri != null) {
                                uris.add(uri)
                            }
                        }
                    }
                }
                if (uris.isEmpty() && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppToast(this, getString(R.string.gallery_select_fail)).show()
                return
            }
            if (uris.isEmpty()) {
                return
            }
            // The loading dialog stays open until insertImageAt runs past the last URI.
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.show(getString(R.string.inserting), true)
            insertImageAt(0, this, uris)
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Request code 2 is the camera. The stored URI is inserted, and the editor receives the
        // path with BaseApplication.rootPath removed.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            val uri = editUtils.cameraUri
            if (uri != null) {
                MediaPicker.insertImage(this, uri, note.collectId, stateMap, object : ResultCallback<String> {
                    override fun onResult(imgUri: String) {
                        editUtils.editor.performAction(-27, imgUri.replace(BaseApplication.rootPath, ""))
                    }
                })
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Request code 3 uploads the picked images one index at a time through uploadImageAt,
        // showing the loading dialog first.
        if (resultCode == RESULT_OK && requestCode == 3) {
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.show(getString(R.string.uploading), true)
            val uris = ArrayList<Uri>()
            try {
                if (data != null) {
                    val clipData: ClipData? = data.clipData
                    if (clipData != null) {
                        for (index in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(index).uri
                            if (uri != null) {
                                uris.add(uri)
                            }
                        }
                    }
                }
                if (uris.isEmpty() && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppToast(this, getString(R.string.gallery_select_fail)).show()
                return
            }
            if (uris.isEmpty()) {
                return
            }
            uploadImageAt(0, this, uris)
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Request code 4 receives the extras set by saveNote on close. A link is inserted only
        // when a title is present and collectId is non-zero.
        if (resultCode == RESULT_OK && requestCode == 4) {
            if (data != null) {
                val collectId = data.getIntExtra("collectId", 0)
                val title = data.getStringExtra("title")
                val typeName = data.getStringExtra("typeName")
                if (!TextUtils.isEmpty(title) && collectId != 0) {
                    editUtils.editor.performAction(-33, title, collectId, typeName)
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == RESULT_OK && requestCode == 5) {
            val uris = ArrayList<Uri>()
            try {
                if (data != null) {
                    val clipData: ClipData? = data.clipData
                    if (clipData != null) {
                        for (index in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(index).uri
                            if (uri != null) {
                                uris.add(uri)
                            }
                        }
                    }
                }
                if (uris.isEmpty() && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppToast(this, getString(R.string.gallery_select_fail)).show()
                return
            }
            if (uris.isEmpty()) {
                return
            }
            for (fileUri in uris) {
                val name = UriUtils.queryColumn(this, fileUri, "_display_name").toString()
                MediaPicker.insertFile(this, fileUri, note.collectId, actionMap, object : ResultCallback<String> {
                    override fun onResult(fileUri: String) {
                        editUtils.editor.performAction(-31, name, "file://" + fileUri.replace(BaseApplication.rootPath, ""))
                    }
                })
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back closes an open format dialog first, then an open markdown menu. Only after that does it
     * save and close.
     */
    final override fun onBackPressed() {
        val popup = popupDialog
        if (popup != null && popup.dialog != null && popup.dialog!!.isShowing) {
            popupDialog?.dismiss()
            return
        }
        val mdMenu = mdMenuDialog
        if (mdMenu != null && mdMenu.dialog != null && mdMenu.dialog!!.isShowing) {
            mdMenuDialog?.dismiss()
            return
        }
        // closing is set before saving so the onStop that follows finish() doesn't save again.
        // Afterwards it keeps its value only if the activity is finishing, so a save cut short,
        // such as a missing link title, lets the next back press try again.
        if (!closing) {
            closing = true
            saveNote(true)
            closing = isFinishing
        } else {
            // Once closing is set, back falls through to the default handling.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Markdown notes (action 1) keep only the files still referenced by the final content
        // text. Other notes only have their temporary files cleared.
        if (note.action == 1) {
            MediaPicker.clearUnusedFiles(this, note.collectId, binding.searchInput.text.toString(), stateMap, actionMap)
        } else {
            MediaPicker.clearTempFiles(this, note.collectId, stateMap, actionMap)
        }
        IndAdapter = null
        loadingDialog = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        // Event type 17 rebuilds the edit menu with this activity as its click listener, so clicks
        // return through onClick.
        if (17 == event.type) {
            editUtils.binding.editMenu.setMenuAction(note.action, this)
        }
    }

    override fun onClick(v: View) {
        // The clicked view's id is used as the action code.
        handleMenuAction(v.id)
    }

    final override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        // Entering or leaving multi-window mode re-evaluates freeform, which shows or hides the
        // bottom bar.
        updateFreeformState()
    }

    /**
     * Leaving the screen resets the layout height, hides the keyboard and saves without closing,
     * unless a closing save has already run.
     */
    final override fun onStop() {
        layoutHeight = 0
        ToastUtils.hideKeyboard(this)
        stopped = true
        if (!closing) {
            saveNote(false)
        }
        super.onStop()
    }

    companion object {

        // Inserts the picked images one after another, then closes the loading dialog
        @JvmStatic
        fun insertImageAt(index: Int, activity: NoteEditActivity, uris: List<Uri>) {
            // Index past the end finishes the chain; e.g. with three URIs, indices 0, 1 and 2 are
            // inserted and the call with 3 dismisses the dialog.
            if (index >= uris.size) {
                activity.loadingDialog?.dismiss()
                return
            }
            val uri = uris[index]
            // ImageInsertCallback receives the current index and the full list, which is what it
            // needs to continue the chain.
            MediaPicker.insertImage(activity, uri, activity.note.collectId, activity.stateMap, ImageInsertCallback(index, activity, uris))
        }

        // Uploads the picked images one after another, then closes the loading dialog
        @JvmStatic
        fun uploadImageAt(index: Int, activity: NoteEditActivity, uris: List<Uri>) {
            if (index >= uris.size) {
                activity.loadingDialog?.dismiss()
                return
            }
            val uri = uris[index]
            // The loading dialog is passed to the upload as well, and UploadNextCallback receives
            // the index and list to continue the chain.
            MediaPicker.uploadImage(activity, activity.note.collectId, uri, activity.loadingDialog, UploadNextCallback(index, activity, uris))
        }
    }
}
