/*
 * Holds the views and helpers of one editor screen and turns its menu actions into edits of the
 * content field. init must run first: it sets the lateinit views, creates editHelper and history,
 * and binds the menu, and every other member depends on these. Picture and file inserts copy
 * through MediaPicker into the screen's path-to-uri maps and record the copied paths in
 * addedFiles. The clear methods later delete the files the text no longer links to. The tag row
 * and the clipboard listener keep their state in the screen's lists and in the database.
 */
package com.zallalin.now.utils.edit

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.chat.ColorPickerDialog
import app.chat.ColorSelectCallback
import app.chat.InputMenuDialog
import app.chat.InsertArticleDialog
import app.chat.InsertDialogKt
import app.chat.PaddingInputCallback
import app.edit2.TextWatcherBase
import app.folder.TagSelectDialog
import app.listener.ColorListener
import app.ui.dialog.LoadingDialog
import app.util.clipboardText
import application.BaseApplication
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.adapter.ValueItemCallback
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.library.imgpicker.ui.ImgGalleryActivity
import com.zallalin.now.weight.mdpreview.EditMenuView
import dialog.DialogHelper
import hashing.AppSettings
import hashing.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.PickerConfig
import util.ToastUtils
import zenvoVan.EmptyTextWatcher
import zenvoVan.MediaPicker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The V2 editor's text tools (SuperEditActivity): the edit menu strip and its actions (formats
 * through the app's ColorListener, undo/redo, pickers and insert dialogs), pictures and
 * attachments copied into the note's folders (imgs/<id>, documents/<id>, as MediaPicker keeps
 * them) and removed again when they are left unused, the tag row, and the clipboard collector
 * (copied text saved as an idea). The maps the screen passes hold file path -> content uri.
 */
class EditUtils {
    /**
     * All lateinit views are set by init; reading one before init throws.
     */
    lateinit var activity: BaseActivity
    lateinit var titleView: EditText
    lateinit var contentView: EditText
    lateinit var inputMenu: EditMenuView
    lateinit var inputMenuLayout: View
    lateinit var previewText: TextView
    lateinit var previewTitle: TextView
    lateinit var previewScroll: View
    lateinit var tagList: RecyclerView
    lateinit var clickListener: View.OnClickListener
    var action = 0

    /** Puts formats, pictures, links and text into the content field at the cursor. */
    lateinit var editHelper: ColorListener

    /** Undo / redo history of the content field. */
    lateinit var history: TextWatcherBase

    /** Where the camera writes the photo it is taking (request 2). */
    var cameraUri: Uri? = null
    /**
     * These two are set together by listenClipboard and stay null until it runs.
     */
    var clipboardManager: ClipboardManager? = null
    var clipListener: ClipboardManager.OnPrimaryClipChangedListener? = null

    /** The full Markdown menu, made on first use by the screen. */
    var mdDialog: InputMenuDialog? = null

    /** The note the files belong to (its collectId, or the new note's id). */
    var noteId = 0

    /** Alt text and title the pictures from the next pickImage get. */
    private var pendingAlt = ""
    /**
     * These are read inside insertImageUri's copy callback rather than captured at pick time, so
     * they hold whatever the most recent pickImage set.
     */
    private var pendingTitle = ""

    /** Paths of the files copied in during this session. */
    private val addedFiles = ArrayList<String>()
    /**
     * Created on the first getInsertHelper call and then reused.
     */
    private var insertHelper: InsertHelper? = null

    fun init(
        activity: BaseActivity, title: EditText, content: EditText, inputMenu: EditMenuView,
        inputMenuLayout: View, previewText: TextView, previewTitle: TextView, previewScroll: View,
        tagList: RecyclerView, action: Int, listener: View.OnClickListener
    ) {
        this.activity = activity
        this.titleView = title
        this.contentView = content
        this.inputMenu = inputMenu
        this.inputMenuLayout = inputMenuLayout
        this.previewText = previewText
        this.previewTitle = previewTitle
        this.previewScroll = previewScroll
        this.tagList = tagList
        this.action = action
        this.clickListener = listener
        // Both helpers are bound to the content field, so menu actions, undo and redo work on the
        // content and never on the title.
        editHelper = ColorListener(content)
        history = EmptyTextWatcher(content)
        // Recording starts once the screen has put the note's text in (after its onCreate).
        Handler(Looper.getMainLooper()).post { history.paused = false }
        inputMenu.bind(action, listener)
    }

    /**
     * Builds one InsertHelper lazily and returns that same one on later calls.
     */
    fun getInsertHelper(): InsertHelper {
        return insertHelper ?: InsertHelper(this).also { insertHelper = it }
    }

    /** One action of the edit menu strip or of the Markdown menu (the menu item's id). */
    fun handleShortcut(id: Int) {
        // Negative ids are the strip's own actions, positive ids are menu item resource ids, and
        // any id not listed goes to editHelper.onEvent as a format. For -38, -31, -41 and -42, the
        // id's position in that list (0 to 3) tells insertLink which kind of link to ask for; -41,
        // for example, gives 2. -5 pastes the clipboard only when it holds text.
        when (id) {
            // The menu, search and preview icons are the screen's own buttons.
            0 -> click(R.id.btn_md)
            -3 -> click(R.id.btn_search)
            -4 -> click(R.id.btn_preview)
            -1 -> history.undo()
            -2 -> history.redo()
            -26 -> cameraUri = MediaPicker.launchCamera(activity)
            -27, R.id.id_shortcut_insert_photo -> pickImage("", "", false, mdDialog)
            -28 -> InsertDialogKt.insertImage(activity, editHelper)
            -29 -> {
                // Uploading to the picture host needs it turned on in the settings.
                if (AppSettings.getBoolean("gitee_open", false)) {
                    MediaPicker.pickImage(activity)
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.please_open_gitee))
                }
            }
            -39 -> MediaPicker.pickFile(activity)
            -33, R.id.id_shortcut_insert_artical -> {
                val dialog = InsertArticleDialog()
                dialog.selectedCollectId = noteId
                // The chosen note's title and collectId become a note link at the cursor through
                // InsertHelper.
                dialog.listener = Callback2<KNoteBean> { bean ->
                    getInsertHelper().insertArticle(R.id.id_shortcut_insert_artical, bean.title, bean.collectId)
                }
                dialog.show(activity.supportFragmentManager)
            }
            -38, -31, -41, -42 -> InsertDialogKt.insertLink(activity, listOf(-38, -31, -41, -42).indexOf(id), editHelper)
            -5 -> activity.clipboardText.takeIf { it.isNotEmpty() }?.let { editHelper.onEvent(-5, it) }
            -37 -> editHelper.onEvent(-37, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date()))
            -15, -16 -> {
                // -16 colours the background of the selection, -15 its text.
                val colors = ColorPickerDialog()
                // The unchecked cast lets the picker call back with the chosen colour string; the
                // flag passed is true for -16.
                @Suppress("UNCHECKED_CAST")
                colors.colorCallback = ColorSelectCallback(id == -16, editHelper) as Callback2<String>
                colors.show(activity.supportFragmentManager)
            }
            -30 -> {
                // The dialog asks for the line and column numbers, and PaddingInputCallback
                // receives them as a string list together with editHelper.
                @Suppress("UNCHECKED_CAST")
                DialogHelper.showDoubleInputDialog(
                    activity, activity.getString(R.string.insert_grid), "", activity.getString(R.string.input_line_num),
                    activity.getString(R.string.input_colum_num),
                    PaddingInputCallback(activity, editHelper) as Callback2<ArrayList<String>>
                )
            }
            else -> editHelper.onEvent(id)
        }
    }

    /**
     * Fakes a tap on the screen's own button: a fresh View carrying the wanted id goes to
     * clickListener, so the listener's id check routes it as if that button had been pressed.
     */
    private fun click(id: Int) {
        val view = View(activity)
        view.id = id
        clickListener.onClick(view)
    }

    /**
     * Opens the app's picture picker (closing dialog first): several pictures (request 0) or, with
     * single, one (request 1). The pictures come back to the screen, which hands each path to
     * insertImagePath; they get alt and, when not empty, title.
     */
    fun pickImage(alt: String, title: String, single: Boolean, dialog: DialogFragment?) {
        dialog?.dismiss()
        // Every picture from this pick gets these values when its copy reports back in
        // insertImageUri.
        pendingAlt = alt
        pendingTitle = title
        val config = PickerConfig()
        config.multiSelect = !single
        config.keepSelected = false
        val intent = Intent(activity, ImgGalleryActivity::class.java).putExtra("config", config)
        activity.startActivityForResult(intent, if (single) 1 else 0)
    }

    /** A picked picture file: copied into the note's picture folder and put in at the cursor. */
    fun insertImagePath(path: String, id: Int, helper: ColorListener, imgMap: MutableMap<String, String>, ownLine: Boolean) {
        // Wrapping the path as a file uri lets picked files and camera photos share
        // insertImageUri.
        insertImageUri(Uri.fromFile(File(path)), id, helper, imgMap, ownLine)
    }

    /**
     * A picture (picked, or the camera's photo): copied into imgs/<id> (GIFs as they are, others
     * as JPEG) and put in at the cursor; with ownLine each picture stands on a line of its own.
     */
    fun insertImageUri(uri: Uri, id: Int, helper: ColorListener, imgMap: MutableMap<String, String>, ownLine: Boolean) {
        // noteId follows the id of the latest copy, so later uploads and the insert-article dialog
        // use the same note.
        noteId = id
        // When the screen's map is already a LinkedHashMap it is returned itself and MediaPicker
        // fills it directly; otherwise remember copies the new entry across.
        val map = linked(imgMap)
        // The callback runs for each copied picture with its content uri; remember then finds the
        // path whose map value equals that uri.
        MediaPicker.uploadImageList(activity, uri, id, map, Callback2<String> { imgUri ->
            remember(map, imgMap, imgUri)
            // Removing IMAGE_PATH_PREFIX gives the link target written into the text. With a title
            // of cat, the link becomes the target followed by "cat" in quotes.
            val target = imgUri.replace(BaseApplication.IMAGE_PATH_PREFIX, "")
            val link = if (TextUtils.isEmpty(pendingTitle)) target else "$target \"$pendingTitle\""
            // With ownLine, newlines go in before and after, so the picture starts and ends its
            // own line.
            if (ownLine) helper.onEvent(-5, "\n")
            // Event -40 inserts a picture from the alt text and the link, which may carry a title.
            helper.onEvent(-40, pendingAlt, link)
            if (ownLine) helper.onEvent(-5, "\n")
        })
    }

    /** A picked file: copied into documents/<id> and put in as a link named after the file. */
    fun insertAttachment(uri: Uri, id: Int, fileMap: MutableMap<String, String>) {
        noteId = id
        val map = linked(fileMap)
        // The companion's insertAttachment does the copy and inserts through editHelper; the
        // lambda marks the file as added in this session.
        insertAttachment(activity, uri, id, map, editHelper) { fileUri -> remember(map, fileMap, fileUri) }
    }

    /** Copies the document behind uri into the app's cache; the callback gets the File (on the main thread). */
    fun copyFile(uri: Uri, callback: ValueItemCallback) {
        val context = activity
        // The copy runs on a plain thread so a large document does not block the UI; the result
        // goes back through runOnUiThread.
        Thread {
            // Only the last path segment of the reported name is kept, so the copy lands directly
            // in cache/upload.
            val name = File(FileHelper.getFileName(context, uri)).name
            val dir = File(context.cacheDir, "upload")
            // An empty name, "." or ".." cannot serve as a file name, so the current time in
            // milliseconds names the copy instead.
            val file = File(dir, if (TextUtils.isEmpty(name) || name == "." || name == "..") "${System.currentTimeMillis()}" else name)
            val copied = try {
                // A null stream counts as a failed copy; use closes the stream even when the copy
                // throws.
                context.contentResolver.openInputStream(uri)?.use { FileHelper.copy(it, file) } ?: false
            } catch (e: Exception) {
                // Any failure while opening or copying ends in the unreadable-file toast instead
                // of a crash.
                false
            }
            context.runOnUiThread {
                if (copied) callback.onCallback(file)
                else ToastUtils.showToast(context, context.getString(R.string.picked_file_unreadable))
            }
        }.start()
    }

    /**
     * Uploads the picture file to the picture host set in the settings (closing dialog when
     * done); the picture's web address goes to callback, or without one is put in at the cursor.
     */
    fun uploadFile(file: File, dialog: LoadingDialog?, callback: ValueItemCallback?) {
        // The file becomes a uri for uploadPicture, which handles unreadable files itself. Without
        // a callback, the picture goes in with its file name as alt text.
        uploadPicture(activity, noteId, FileHelper.getUri(activity, file), dialog, Callback2<String> { url ->
            if (callback != null) callback.onCallback(url) else editHelper.onEvent(-40, file.name, url)
        })
    }

    /** The files the note already has, into the maps (and the note id for later copies). */
    fun loadAttachments(collectId: Int, imgMap: MutableMap<String, String>, fileMap: MutableMap<String, String>) {
        noteId = collectId
        val images = linked(imgMap)
        val files = linked(fileMap)
        // MediaPicker fills the two linked maps with the note's existing pictures and documents.
        // When a screen map is not a LinkedHashMap, the results are copied back into it below.
        MediaPicker.collectCachedFiles(activity, collectId, images, files)
        if (images !== imgMap) imgMap.putAll(images)
        if (files !== fileMap) fileMap.putAll(files)
    }

    /** Leaving a note unsaved: its files that content (the saved text) does not use are deleted. */
    fun clearUnusedFiles(content: String, imgMap: MutableMap<String, String>, fileMap: MutableMap<String, String>) {
        // among is null here, so every file in the maps is checked, not only this session's
        // copies.
        deleteUnused(content, imgMap, null)
        deleteUnused(content, fileMap, null)
    }

    /**
     * A new note (startTime set) that was never saved loses all its files; otherwise only the
     * files added this session that the text does not use go.
     */
    fun clearFiles(startTime: Long, id: Int, imgMap: MutableMap<String, String>, fileMap: MutableMap<String, String>) {
        // The database lookup runs on the calling thread; saved means a row for id already exists.
        val saved = AppDataBase.getInstance().collectDao().getNoteById(id).isNotEmpty()
        // startTime > 0 marks a note created in this session. Only when such a note was never
        // saved are all its files dropped; the screen maps are emptied with them.
        if (startTime > 0 && !saved) {
            MediaPicker.clearCache(activity, id, linked(imgMap), linked(fileMap))
            imgMap.clear()
            fileMap.clear()
        } else {
            clearAddedFiles(imgMap, fileMap)
        }
    }

    /** After saving: the files added this session that the saved text does not use are deleted. */
    fun clearAddedFiles(imgMap: MutableMap<String, String>, fileMap: MutableMap<String, String>) {
        // The live field text is used, so files linked only in the current edits are kept.
        val content = contentView.text.toString()
        deleteUnused(content, imgMap, addedFiles)
        deleteUnused(content, fileMap, addedFiles)
    }

    /** Files of map (only those in among, when given) that content does not link to are deleted. */
    private fun deleteUnused(content: String, map: MutableMap<String, String>, among: List<String>?) {
        // An explicit iterator allows removing entries while looping over the map.
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val path = entry.key
            // With among given, files not in it, such as those the note had before this session,
            // are left alone.
            if (among != null && !among.contains(path)) continue
            // For example, a path ending in "a b.jpg" is kept when the text contains "a b.jpg" or
            // "a%20b.jpg", the form Uri.encode gives.
            val file = File(path)
            // A link is the file's content uri, or (in text opened from older notes) its path
            // under the files folder; both end in the file's name, which may be uri-encoded.
            if (!content.contains(entry.value) && !content.contains(file.name) && !content.contains(Uri.encode(file.name))) {
                // The map entry is removed together with the file.
                file.delete()
                iterator.remove()
            }
        }
    }

    /**
     * While the note is open, text copied in any app is saved as an idea (in the screen's view
     * model scope, so the work stops with the screen).
     */
    fun listenClipboard(viewModel: ViewModel) {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager = manager
        val context = activity
        val listener = ClipboardManager.OnPrimaryClipChangedListener {
            val text = context.clipboardText
            // Blank or whitespace-only copies are skipped; the saved text is the copy as it was,
            // untrimmed.
            if (!TextUtils.isEmpty(text.trim())) {
                // The insert runs on the IO dispatcher and only the toast returns to Main.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    AppDataBase.getInstance().ideaDao().insertIdea(IdeaBean(System.currentTimeMillis(), text, 0, 0))
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(context, context.getString(R.string.clip_idea_saved))
                    }
                }
            }
        }
        clipListener = listener
        // The same listener object is kept in clipListener, so it can be taken off this manager
        // again.
        manager.addPrimaryClipChangedListener(listener)
    }

    /**
     * The tag row: the note's tag names, then the "  +  " entry that opens the tag picker (which
     * can also make new tags); a tap on a tag takes it off. tags, names and byName are the
     * screen's lists and are kept up to date, so saving reads the picked tags from them. The
     * picker reads and writes the tags itself, so viewModel (the screen's) is not needed here.
     */
    fun initTags(tags: ArrayList<String>, names: ArrayList<String>, byName: HashMap<String, TagBean>, viewModel: ViewModel) {
        // The adapter reads tags directly, so every change below edits the screen's list and then
        // notifies the adapter.
        val adapter = TagRowAdapter(tags)
        adapter.onTap = { position ->
            if (tags[position] == ADD_TAG) {
                // The chosen names are mapped back to TagBean through byName so the picker opens
                // with them selected. Names byName does not know, ADD_TAG among them, are skipped.
                val picked = ArrayList<TagBean>()
                tags.forEach { name -> byName[name]?.let { picked.add(it) } }
                TagSelectDialog.newInstance(Callback2<ArrayList<TagBean>> { chosen ->
                    tags.clear()
                    for (tag in chosen) {
                        if (!byName.containsKey(tag.name)) {
                            byName[tag.name] = tag
                            names.add(tag.name)
                        }
                        tags.add(tag.name)
                    }
                    // ADD_TAG goes back at the end, and the whole row is refreshed because any
                    // item may have changed.
                    tags.add(ADD_TAG)
                    adapter.notifyDataSetChanged()
                }, picked).show(activity.supportFragmentManager)
            } else {
                // Only the removed item is notified, so the other tags keep their views.
                tags.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
        tagList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        tagList.adapter = adapter
    }

    private class TagRowAdapter(val tags: List<String>) : RecyclerView.Adapter<TagRowAdapter.Holder>() {
        /**
         * Set by initTags; the default does nothing.
         */
        var onTap: (Int) -> Unit = {}

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false) as TextView
            /**
             * The inflated params are replaced so each tag is only as wide as its text in the
             * horizontal row.
             */
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(text)
        }

        override fun getItemCount(): Int = tags.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = tags[position]
            holder.text.setOnClickListener {
                // The position is read at tap time because removals shift items; NO_POSITION means
                // the holder is on its way out, so the tap is ignored.
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) onTap(at)
            }
        }
    }

    /** Puts links to other notes in at the cursor. */
    class InsertHelper(private val utils: EditUtils) {
        /**
         * A link to the note collectId titled title. kind is the menu item that asked for it; a
         * note link is the only kind there is.
         */
        fun insertArticle(kind: Int, title: String?, collectId: Int) {
            // Event -33 inserts a note link from the title, empty when null, and the target's
            // collectId.
            utils.editHelper.onEvent(-33, title ?: "", collectId)
        }
    }

    /** The map as the LinkedHashMap MediaPicker fills (the screen's maps are one already). */
    private fun linked(map: MutableMap<String, String>): LinkedHashMap<String, String> =
        map as? LinkedHashMap<String, String> ?: LinkedHashMap(map)

    /** Notes the file the copy just added (its map entry has uri), also in the screen's map. */
    private fun remember(filled: LinkedHashMap<String, String>, screenMap: MutableMap<String, String>, uri: String) {
        // MediaPicker reports only the uri, so the path is found by scanning for the entries whose
        // value equals it.
        for ((path, value) in filled) {
            if (value == uri) {
                addedFiles.add(path)
                if (filled !== screenMap) screenMap[path] = value
            }
        }
    }

    /**
     * JvmStatic lets Java code call these helpers without an EditUtils instance.
     */
    companion object {
        /** The tag row's last entry, which opens the tag picker. */
        const val ADD_TAG = "  +  "

        /** The tags a note's host names (its tag ids, comma separated), in host's order. */
        @JvmStatic
        fun tagsOf(host: String): List<TagBean> {
            // All tags are loaded once and each id in host is matched against them; an id with no
            // tag adds nothing. host "3,1" yields tag 3, then tag 1.
            val tags = AppDataBase.getInstance().tagDao().getAllTags()
            return host.split(",").flatMap { id -> tags.filter { it.tagId.toString() == id } }
        }

        /**
         * Uploads the picture behind uri to the picture host set in the settings (closing dialog
         * when done); its web address goes to callback.
         */
        @JvmStatic
        fun uploadPicture(activity: Activity, id: Int, uri: Uri, dialog: LoadingDialog?, callback: Callback2<String>) {
            // Any exception from the upload call lands in the catch below.
            try {
                MediaPicker.uploadPhoto(activity, id, uri, dialog, callback)
            } catch (e: Exception) {
                // Not a picture it can read: the waiting dialog closes and the user is told.
                dialog?.cancel()
                ToastUtils.showToast(activity, activity.getString(R.string.picked_file_unreadable))
            }
        }

        /**
         * A picked file (request 5 of each editor): copied into documents/<id> (map gets its path
         * and content uri) and put in through helper, at its field's cursor, as a link named after
         * the file; copied hears of the copy first.
         */
        @JvmStatic
        fun insertAttachment(context: Context, uri: Uri, id: Int, map: LinkedHashMap<String, String>, helper: ColorListener?,
                             copied: (String) -> Unit = {}) {
            // The name is read before the copy, so the link shows the picked file's own name with
            // any path parts removed.
            val name = File(FileHelper.getFileName(context, uri)).name
            // The copy answers on the main thread.
            MediaPicker.uploadFileList(context, uri, id, map, Callback2<String> { fileUri ->
                copied(fileUri)
                // Event -31 inserts a file link from the name and the content uri.
                helper?.onEvent(-31, name, fileUri)
            })
        }
    }
}
