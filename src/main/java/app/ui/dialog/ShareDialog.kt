/*
 * Shows a dialog for saving shared text as a note: the companion factory reads the saved format
 * and type settings plus the type and book tables, then createBinding builds the views, merges the
 * text with any stored draft and picks the format radio button. Tags are edited through a nested
 * picker dialog that works on a copy and writes back to selectedTags only on Save. getWebTitle
 * fills the title field from the draft, from the page at the first URL found in the text, or from
 * defaultText. On cancel, the draft fields in AppConfig are updated when draft mode is on, and the
 * callback is handed a blank NoteBean.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zallalin.now.R
import com.zallalin.now.AppConfig
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.widget.ReadWebView
import com.zallalin.now.modules.web.WebDetailClient
import application.BaseApplication
import app.adapter.TagAdapter
import app.adapter.TagSelectAdapter
import androidx.viewbinding.ViewBinding
import app.binding.InputBinding
import app.binding.ReaderBinding
import callback.Callback2
import callback.ItemOneCallback
import app.click.ClickDispatcher
import app.clicks.ClickDispatcher as ClickHandler
import app.common.AppInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import app.base.BaseDialog
import hashing.AppSettings
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import java.util.regex.Pattern

class ShareDialog : BaseDialog() {

    /**
     * Assigned only in createBinding; setupTags, getWebTitle and onCancel all read it, so they
     * must not run before createBinding.
     */
    lateinit var binding: ReaderBinding
    /**
     * Read from settings in create; 0 picks the URL radio when a URL is found and radioFourth
     * otherwise, while 1 to 4 each pick one radio directly.
     */
    private var copyType: Int = 0
    @JvmField var content = ""
    @JvmField var dialogType = 0
    /**
     * Set to empty in create; shown as the title when there is neither a draft title nor a URL.
     */
    private var defaultText = ""
    var types: ArrayList<TypeBean> = ArrayList()
    /**
     * Rebuilt by setupTags so it starts with only the "  +  " entry; onItemTwo removes entries by
     * their text.
     */
    lateinit var tags: ArrayList<String>
    var books: ArrayList<BookBean> = ArrayList()
    /**
     * The DAOs are used synchronously from create and the click handlers, on whichever thread
     * calls them.
     */
    val typeDao = AppDataBase.getInstance().typeDao()
    val bookDao = AppDataBase.getInstance().bookDao()
    @JvmField var selectedType = TypeBean(1, 1, 0, "", "", 0)
    val noteQuery = AppDataBase.getInstance().noteQuery()
    /**
     * First http or https URL found in the shared text, or "" when none matches; set in
     * createBinding before getWebTitle reads it.
     */
    lateinit var url: String
    /**
     * Saved type id; values of 0 or less keep the first stored type.
     */
    private var typeId = 0
    /**
     * The confirmed tag selection; the picker's Save clears and refills this same list instance
     * rather than replacing it.
     */
    @JvmField val selectedTags: ArrayList<TagBean> = ArrayList()
    /**
     * Receives a NoteBean built from zero and empty values when the dialog is cancelled.
     */
    var callback: Callback2<Any?>? = null

    companion object {
        /**
         * Fallback for both settings reads in create.
         */
        const val defaultMode = 0

        /**
         * Settings and both tables are read here, before any view exists, so the caller's thread
         * bears the database work.
         */
        @JvmStatic fun create(type: Int, cont: String, callback: Callback2<*>?): ShareDialog {
            val shareDialog = ShareDialog()
            shareDialog.dialogType = type
            // AppSettings is created lazily before each read, so a null instance never reaches the
            // getInt calls.
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            shareDialog.copyType = AppSettings.instance!!.getInt("copy_type", defaultMode)

            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            shareDialog.typeId = AppSettings.instance!!.getInt("typeId", defaultMode)

            // The casts require the DAOs to return ArrayList instances; any other List type throws
            // ClassCastException here.
            shareDialog.types = shareDialog.typeDao.getAllTypes() as ArrayList<TypeBean>
            shareDialog.books = shareDialog.bookDao.getAll() as ArrayList<BookBean>
            // Example: types with ids 3 and 5 and a saved typeId of 5 select the second type; a
            // saved id of 7 matches nothing and leaves the first selected.
            if (shareDialog.types.size > 0) {
                shareDialog.selectedType = shareDialog.types[0]
                if (shareDialog.typeId > 0) {
                    for (item in shareDialog.types) {
                        if (item.typeId == shareDialog.typeId) {
                            shareDialog.selectedType = item
                            break
                        }
                    }
                }
            } else {
                // With no stored types, a placeholder built from string resources is used;
                // createBinding later inserts a separate default type but keeps this one selected.
                shareDialog.selectedType = TypeBean(1, 1, 0, BaseApplication.instance.getString(R.string.app_name), BaseApplication.instance.getString(R.string.tip3), 0)
            }
            shareDialog.callback = callback as Callback2<Any?>?
            shareDialog.content = cont
            shareDialog.defaultText = ""

            return shareDialog
        }
    }

    /**
     * Lays the tag chips out in wrapping rows; calling it again discards any tags already shown.
     */
    fun setupTags() {
        tags = ArrayList()
        tags.add("  +  ")
        val mListView = binding.listView
        val layoutManager = FlexboxLayoutManager(mListView.context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        mListView.layoutManager = layoutManager
        mListView.setHasFixedSize(true)
        mListView.isNestedScrollingEnabled = false
        mListView.adapter = TagAdapter(false, tags, object : ItemOneCallback<String> {
            override fun onItemOne(t: String) {
                val tag = t as String
                // The "  +  " entry opens the tag picker dialog
                if (TextUtils.equals(tag, "  +  ")) {
                    val activity = requireActivity()
                    val selectTags = selectedTags
                    // Given selectTags once the picker's Save button is pressed.
                    val tagsSavedCallback = TagListCallback(this@ShareDialog, mListView)
                    val tagDao = AppDataBase.getInstance().tagDao()
                    val allTags = ArrayList<TagBean>()
                    // The holder lets the send listener, created before the adapter, notify the
                    // adapter once it has been assigned.
                    val tagAdapterRef = Ref.ObjectRef<TagSelectAdapter>()
                    // The picker edits this copy so that Cancel leaves selectedTags untouched;
                    // only Save copies it back.
                    val copySelectTags = ArrayList<TagBean>()
                    copySelectTags.addAll(selectTags)
                    allTags.addAll(tagDao.getAllTags() as ArrayList<TagBean>)
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_insert_tag, null, false)
                    // Builds the exception thrown when the inflated layout lacks a required child
                    // view.
                    val missingView = { id: Int ->
                        NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))
                    }
                    val btnSend = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.btn_send)
                        ?: throw missingView(R.id.btn_send)
                    val etTag = ViewBindings.findChildViewById<EditText>(dialogView, R.id.et_tag)
                        ?: throw missingView(R.id.et_tag)
                    // Only checked for presence; the view is not used afterwards.
                    ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.ly_idea)
                        ?: throw missingView(R.id.ly_idea)
                    val rvHost = ViewBindings.findChildViewById<RecyclerView>(dialogView, R.id.rv_host)
                        ?: throw missingView(R.id.rv_host)
                    val tagBinding = InputBinding(dialogView as LinearLayout, btnSend, etTag, rvHost)
                    val tagSendListener = View.OnClickListener {
                        // A typed name selects the stored tag of that name, or stores a new one first.
                        val name = tagBinding.appsConfig.text.toString().trim()
                        // The field is cleared before the empty check, so whitespace-only input is
                        // discarded silently.
                        tagBinding.appsConfig.setText("")
                        if (name.isEmpty()) return@OnClickListener
                        // Matching is on the exact trimmed name, case-sensitive.
                        var tag = allTags.firstOrNull { TextUtils.equals(it.name, name) }
                        if (tag == null) {
                            // The new tag's id is the current time in milliseconds.
                            tag = TagBean(System.currentTimeMillis(), name, 1)
                            tagDao.insertTag(tag)
                            // allTags is reloaded in place, and because the adapter holds this
                            // same list, a notify is enough to show the new row.
                            allTags.clear()
                            allTags.addAll(tagDao.getAllTags())
                        }
                        // Duplicates are skipped through TagBean equality, so selecting an already
                        // chosen tag again changes nothing.
                        if (!copySelectTags.contains(tag)) copySelectTags.add(tag)
                        tagAdapterRef.element?.notifyDataSetChanged()
                    }
                    btnSend.setOnClickListener(tagSendListener)
                    // The adapter is given the same copy and catalogue lists that the send
                    // listener mutates.
                    tagAdapterRef.element = TagSelectAdapter(activity, copySelectTags, allTags, true)
                    val tagLayoutManager = FlexboxLayoutManager(activity)
                    tagLayoutManager.flexDirection = FlexDirection.ROW
                    tagLayoutManager.justifyContent = JustifyContent.FLEX_START
                    rvHost.layoutManager = tagLayoutManager
                    rvHost.setHasFixedSize(true)
                    rvHost.isNestedScrollingEnabled = false
                    rvHost.adapter = tagAdapterRef.element
                    val builder = DialogBuilder(activity)
                    builder.setView(dialogView)
                    // Save refills the shared selectedTags list and then reports it, so other
                    // holders of that list see the change.
                    builder.setPositiveButton(activity.getString(R.string.save)) { _, _ -> selectTags.clear(); selectTags.addAll(copySelectTags); tagsSavedCallback.onResult(selectTags) }
                    builder.setNegativeButton(activity.getString(R.string.cancel)) { d, _ -> d.dismiss() }
                    builder.create().show()
                    binding.editFirst.clearFocus()
                    binding.editSecond.clearFocus()
                }
            }

            // Removes the tapped text from the chip list and every selected tag with that name, so
            // two tags with one name both go.
            override fun onItemTwo(tag: String) {
                val tagText = tag as String
                tags.remove(tagText)
                // Matches are collected first and removed afterwards, because removing from
                // selectedTags while iterating it would throw ConcurrentModificationException.
                val pendingDeletion = mutableListOf<TagBean>()
                for (selectedTag in selectedTags) {
                    if (TextUtils.equals(tagText, selectedTag.name)) {
                        pendingDeletion.add(selectedTag)
                    }
                }
                selectedTags.removeAll(pendingDeletion)
                mListView.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Starts at 80 percent of the screen height, for example 1600 px on a 2000 px display.
     */
    override fun createBinding(): ViewBinding {
        dialogHeight = (displayMetrics.heightPixels * 0.8).toInt()
        val shareBinding = layoutInflater.inflate(R.layout.dialog_share, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + shareBinding.resources.getResourceName(id))
        }
        val btnSave = ViewBindings.findChildViewById<TextView>(shareBinding, R.id.btn_save)
            ?: throw missingView(R.id.btn_save)
        val etContent = ViewBindings.findChildViewById<EditText>(shareBinding, R.id.et_Content)
            ?: throw missingView(R.id.et_Content)
        val etTitle = ViewBindings.findChildViewById<EditText>(shareBinding, R.id.et_title)
            ?: throw missingView(R.id.et_title)
        val icArr = ViewBindings.findChildViewById<ImageView>(shareBinding, R.id.ic_arr)
            ?: throw missingView(R.id.ic_arr)
        val icType = ViewBindings.findChildViewById<ImageView>(shareBinding, R.id.ic_type)
            ?: throw missingView(R.id.ic_type)
        val imgLock = ViewBindings.findChildViewById<ImageView>(shareBinding, R.id.img_lock)
            ?: throw missingView(R.id.img_lock)
        ViewBindings.findChildViewById<RelativeLayout>(shareBinding, R.id.ly_input)
            ?: throw missingView(R.id.ly_input)
        ViewBindings.findChildViewById<RelativeLayout>(shareBinding, R.id.ly_tip)
            ?: throw missingView(R.id.ly_tip)
        val lyType = ViewBindings.findChildViewById<LinearLayout>(shareBinding, R.id.ly_type)
            ?: throw missingView(R.id.ly_type)
        val radHtml = ViewBindings.findChildViewById<MaterialRadioButton>(shareBinding, R.id.rad_html)
            ?: throw missingView(R.id.rad_html)
        val radIdea = ViewBindings.findChildViewById<MaterialRadioButton>(shareBinding, R.id.rad_idea)
            ?: throw missingView(R.id.rad_idea)
        val radMd = ViewBindings.findChildViewById<MaterialRadioButton>(shareBinding, R.id.rad_md)
            ?: throw missingView(R.id.rad_md)
        val radTxt = ViewBindings.findChildViewById<MaterialRadioButton>(shareBinding, R.id.rad_txt)
            ?: throw missingView(R.id.rad_txt)
        val radioGroupId = ViewBindings.findChildViewById<RadioGroup>(shareBinding, R.id.radioGroupId)
            ?: throw missingView(R.id.radioGroupId)
        val rvHost = ViewBindings.findChildViewById<RecyclerView>(shareBinding, R.id.rv_host)
            ?: throw missingView(R.id.rv_host)
        val spType = ViewBindings.findChildViewById<TextView>(shareBinding, R.id.sp_type)
            ?: throw missingView(R.id.sp_type)
        val updateWebView = ViewBindings.findChildViewById<ReadWebView>(shareBinding, R.id.updatewv)
            ?: throw missingView(R.id.updatewv)

        // Views are passed by position, so their order must match the ReaderBinding constructor.
        val inputArea = ReaderBinding(
            shareBinding as ScrollView,
            btnSave,
            etContent,
            etTitle,
            icArr,
            icType,
            imgLock,
            lyType,
            radHtml,
            radIdea,
            radMd,
            radTxt,
            radioGroupId,
            rvHost,
            spType,
            updateWebView
        )
        binding = inputArea

        // requireActivity throws if the dialog is not attached to an activity.
        val activity = requireActivity()
        val context = activity

        val webContentClient =
            WebDetailClient(context)

        inputArea.webView.apply {
            webViewClient = webContentClient
            webChromeClient = ProgressChromeClient(this, this@ShareDialog)
        }

        // In draft mode the shared text is prefixed with a newline so it starts on its own line
        // inside the draft.
        val contentValue =
            (if (AppConfig.hasDraft) "\n" else "") + content
        // The URL is taken from the shared text before the draft merge, so a URL that is only in
        // the draft is not found.
        val initialContent = content
        val urlPattern = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;*]+[-A-Za-z0-9+&@#/%=~_|*]")
        val matcher = urlPattern.matcher(initialContent)
        url = if (matcher.find()) {
            matcher.group()
        } else {
            ""
        }

        // A saved draft is merged with the shared text at the saved cursor position
        if (AppConfig.hasDraft) {
            // Format 2 keeps the draft as it is; other formats insert the text at the saved
            // cursor, for example draft "abcdef" with cursor 3 and shared "XY" giving
            // "abc\nXYdef".
            content = if (AppConfig.draftFormat != 2) {
                StringBuilder().apply {
                    // A cursor of -1 appends the shared text after the whole draft.
                    if (AppConfig.draftCursor == -1) {
                        append(AppConfig.draftContent)
                        append(contentValue)
                    } else {
                        val beforeCursorText = AppConfig.draftContent.substring(0, AppConfig.draftCursor)
                        append(beforeCursorText)
                        append(contentValue)
                        append(AppConfig.draftContent.substring(AppConfig.draftCursor))
                    }
                }.toString()
            } else {
                AppConfig.draftContent
            }
        }
        binding.editFirst.setText(content)
        // Checked even when draft mode is off; if the offset falls outside the text, setSelection
        // throws and the catch only logs it.
        if (AppConfig.draftCursor > -1) {
            try {
                binding.editFirst.setSelection(AppConfig.draftCursor + contentValue.length + 1)
                binding.editFirst.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The lock icon shows draft mode, and the click listener added below toggles both the flag
        // and the icon.
        binding.iconThird.setImageResource(if (AppConfig.hasDraft) R.drawable.lock else R.drawable.unlockk)
        setupTags()

        if (AppConfig.hasDraft) {
            // Maps draftFormat back to a radio using the same numbering that onCancel writes: 0
            // radioFourth, 1 radioThird, 2 radioFirst, 3 radioSecond.
            when (AppConfig.draftFormat) {
                0 -> {
                    binding.radioFourth.isChecked = true
                }

                1 -> {
                    binding.radioThird.isChecked = true
                }

                2 -> {
                    binding.radioFirst.isChecked = true
                    // Format 2 replaces the merged text with the URL alone, or with "" when none
                    // was found.
                    binding.editFirst.setText(url)
                }

                3 -> {
                    binding.radioSecond.isChecked = true
                    // This format hides optionsLayout; other branches never make it visible again.
                    binding.optionsLayout.visibility = View.GONE
                }
            }
        } else {
            if (copyType == 0) {
                if (TextUtils.isEmpty(url)) {
                    binding.radioFourth.isChecked = true
                    binding.radioSecond.isChecked = false
                    binding.editFirst.setText(content)
                } else {
                    binding.radioFirst.isChecked = true
                    binding.radioFourth.isChecked = false
                    binding.radioSecond.isChecked = false
                    binding.radioThird.isChecked = false
                    binding.editFirst.setText(url)
                }
            } else {
                binding.editFirst.setText(content)
                // The copyType numbering differs from draftFormat's: 3 selects radioFourth and 4
                // selects radioSecond. Values outside 1 to 4 leave the radios unchanged.
                when (copyType) {
                    1 -> {
                        binding.radioThird.isChecked = true
                    }

                    2 -> {
                        binding.radioFirst.isChecked = true
                        binding.editFirst.setText(url)
                    }

                    3 -> {
                        binding.radioFourth.isChecked = true
                    }

                    4 -> {
                        binding.radioSecond.isChecked = true
                        binding.optionsLayout.visibility = View.GONE
                    }
                }
            }
        }

        // Runs after the text and format are set, and loads the URL into the web view when no
        // draft title applies.
        getWebTitle(url)
        binding.iconThird.setOnClickListener { AppConfig.hasDraft = !AppConfig.hasDraft; binding.iconThird.setImageResource(if (AppConfig.hasDraft) R.drawable.lock else R.drawable.unlockk) }

        // Listeners are attached after the initial setText and check calls, so those initial
        // values do not trigger them.
        binding.radioGroup.setOnCheckedChangeListener(FormatRadioListener(this))
        binding.editFirst.addTextChangedListener(SyncTextWatcher(this))
        // Seeds both the list and the table with a default type when none exists; selectedType is
        // not changed here.
        if (types.size == 0) {
            val type = TypeBean(1, 1, 0, AppInfo.Helper.getAppName(), BaseApplication.instance.getString(R.string.tip3), 0)
            types.add(type)
            typeDao.insertType(type)
        }
        val colorId = selectedType.colorId
        // An empty or invalid color string yields a random opaque color, which can differ on each
        // opening.
        binding.icType.setColorFilter(try {
            Color.parseColor(colorId)
        } catch (e: Exception) {
            Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
        })
        binding.spType.text = selectedType.typeName
        binding.spType.setOnClickListener(
            ClickDispatcher(5, this)
        )
        binding.appName.setOnClickListener(
            ClickHandler(4, this)
        )
        return binding
    }

    /**
     * Uses half the screen height, for example 1000 px on a 2000 px display, before the base class
     * applies it.
     */
    override fun setDialogHeight() {
        dialogHeight = (displayMetrics.heightPixels * 0.5).toInt()
        super.setDialogHeight()
    }

    /**
     * Picks one source for the title: a non-empty draft title in draft mode, else the page at url,
     * else defaultText.
     */
    fun getWebTitle(url: String?) {
        if (AppConfig.hasDraft && !TextUtils.isEmpty(AppConfig.draftTitle)) {
            binding.editSecond.setText(AppConfig.draftTitle)
        } else if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url)
            // The page is fetched on the IO dispatcher and the field is set on Main;
            // lifecycleScope cancels the work when the dialog's lifecycle ends.
            lifecycleScope.launch {
                val title = withContext(Dispatchers.IO) {
                    var result: String
                    try {
                        val doc = Jsoup.connect(url).get()
                        val heads = doc.select("head")
                        // A page without head or title throws on the index here, and the catch
                        // turns this into an empty title.
                        val elements = heads[0].select("title")
                        result = elements[0].text()
                        // Fall back to the og:title meta tag when <title> is empty
                        if (TextUtils.isEmpty(result)) {
                            val metas = heads[0].select("meta").toString()
                            // The offset 29 skips the 28-character attribute prefix plus the
                            // opening quote, so `property="og:title" content="Hello">` yields
                            // "Hello".
                            val meta = metas.subSequence(metas.indexOf("property=\"og:title\" content=") + 29, metas.length)
                            result = meta.subSequence(0, meta.indexOf("\">")).toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result = ""
                    }
                    result
                }
                withContext(Dispatchers.Main) {
                    if (!TextUtils.isEmpty(title)) {
                        // Removes literal backslash-n sequences from the title, not real newline
                        // characters.
                        binding.editSecond.setText(title.replace("\\n", ""))
                    }
                }
            }
        } else {
            binding.editSecond.setText(defaultText)
        }
    }


    /**
     * Cancel stores the draft only when draft mode is on; the callback fires either way.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (AppConfig.hasDraft) {
            // Any state with none of the three radios checked is saved as format 3, which reopens
            // with radioSecond.
            AppConfig.draftFormat = if (binding.radioFourth.isChecked) {
                0
            } else if (binding.radioThird.isChecked) {
                1
            } else if (binding.radioFirst.isChecked) {
                2
            } else {
                3
            }
            AppConfig.draftTitle = binding.editSecond.text.toString()
            AppConfig.draftContent = binding.editFirst.text.toString()
            // The saved cursor marks where shared text is inserted the next time the dialog opens
            // with a draft.
            AppConfig.draftCursor = binding.editFirst.selectionStart
        }
        callback?.onResult(NoteBean(0, "", "", "", 0, 0, 0, 0, 0, false, false, 0, ""))
    }
}
