/*
 * Edits a note whose content is a tree. treeJson is parsed into TreeNode values and mirrored as
 * NodeModels for the tree view. The node dialog edits them, and updateTreeJson syncs them back and
 * serialises the root before saveContent writes the note. setupView fills the fields either from a
 * passed bean or from a folder plus a fresh createTime, then builds through initTreeView, which
 * every later rebuild also uses. Picker results go to editorHelper, the open node dialog's field.
 * The companion holds the recursive tree helpers and the picture chains, which run one uri at a
 * time by index.
 */
package com.zallalin.now.modules.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActionClickListener2
import app.adapter.ClickActionListener
import app.adapter.MarkdownTableAdapter
import app.adapter.MenuClickListener
import app.adapter.NotePresenter
import app.adapter.TagAdapter
import app.base.BaseBindingActivity
import app.binding.ModeSwitchBinding
import app.binding.TreeViewBinding
import app.chat.InputMenuDialog
import app.common.MarkdownUtils
import app.dialog.SettingsClickListener
import app.edit.DialogClickListener
import app.edit.DialogDismissListener
import app.edit.MenuActionCallback
import app.edit.MindMapClickListener
import app.edit.MindMapEditCallback
import app.edit.MindMapImageDownloadCallback
import app.edit.MindMapImageUrlCallback
import app.edit.PasteActionListener
import app.edit.TagEditorActionListener
import app.folder.TypeSelectDialog
import app.listener.ColorListener
import app.norviren.LinkDrawer
import callback.Callback2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.utils.edit.EditUtils
import com.zallalin.now.weight.mdpreview.EditMenuView
import com.zallalin.now.widget.treeview.GysoTreeView
import com.zallalin.now.widget.treeview.TreeViewEditor
import com.zallalin.now.widget.treeview.layout.HorizontalTreeLayoutManager
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.widget.treeview.model.TreeModel
import hashing.AppSettings
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KProperty
import zenvoVan.MediaPicker
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The mind map editor. The note's content is the map's root node as JSON (TreeNode); the root's
 * title is the note's title. A saved map opens for reading (nodes drawn as Markdown) and the edit
 * button toggles editing: a tap on a node edits it, its add button adds a child; the buttons add,
 * fold and refresh; the map is saved on back.
 */
class MindMapEditActivity : BaseBindingActivity<TreeViewBinding>() {
    @JvmField var treeEditor: TreeViewEditor? = null
    @JvmField var treeViewAdapter: MarkdownTableAdapter? = null
    /**
     * The node that adding, folding and the dialog act on. It is reset to the root on every
     * rebuild.
     */
    @JvmField var selectedTreeNode: NodeModel<TreeNode>? = null
    /**
     * Root of the NodeModel mirror. saveContent reads its childNodes, so initTreeView must have
     * run before any save.
     */
    @JvmField var rootTreeNode: NodeModel<TreeNode>? = null
    /**
     * Set anew by each showEditDialog call, so picker results and links go into the latest
     * dialog's text field.
     */
    @JvmField var editorHelper: ColorListener? = null
    /** A copied node waits to be pasted. */
    @JvmField var isDirty = false
    /** Read-only: a map opened from its note (rendered) until the edit button toggles it, or a deleted one. */
    @JvmField var fromBean = false
    /**
     * Guards onBackPressed so that a repeated back press saves only once.
     */
    @JvmField var isSaving = false
    @JvmField var bean: KNoteBean? = null
    /**
     * Null for a map that has not been stored yet. saveContent creates it on the first save that
     * has content, and after that saves update it.
     */
    @JvmField var note: NoteBean? = null
    /**
     * The map as JSON. Empty means a new map with one default root.
     */
    @JvmField var treeJson = ""
    @JvmField var title = ""
    @JvmField var content = ""
    /**
     * For a new map this is also the source of its id: toInt() keeps the low 32 bits of the
     * millisecond time.
     */
    @JvmField var createTime: Long = 0
    @JvmField var typeId = 0
    @JvmField var colorId = ""
    @JvmField var markdownText = ""
    @JvmField var outlineText = ""
    /** The note's summary line (AI shortcut). */
    @JvmField var shortcut = ""
    /** A new map's creation time, whose int is its note's id (0 for an opened map: the bean's id is used). */
    @JvmField var collectId: Long = 0
    /** Where the camera writes the photo being taken. */
    @JvmField var pendingImageUri: Uri? = null
    /** The map's tags: the picked TagBeans and their names as the tag row shows them. */
    @JvmField val selectTags = ArrayList<TagBean>()
    @JvmField val tagNames = ArrayList<String>()
    @JvmField var tagAdapter: RecyclerView.Adapter<*>? = null

    override fun createBinding(): TreeViewBinding {
        // attachToRoot is true, so v is the base frame itself, and every view below is looked up
        // inside it.
        val v = LayoutInflater.from(this).inflate(R.layout.act_mind_map, getBaseBinding().frameLayout, true)
        fun fab(id: Int): FloatingActionButton = v.findViewById(id)
        return TreeViewBinding(
            v.findViewById<RelativeLayout>(R.id.mind_root), v.findViewById<GysoTreeView>(R.id.mind_tree),
            fab(R.id.mind_add), fab(R.id.mind_remove), fab(R.id.mind_fold), fab(R.id.mind_refresh), fab(R.id.mind_more),
            v.findViewById<ImageView>(R.id.mind_type_icon), v.findViewById<LinearLayout>(R.id.mind_head),
            v.findViewById<RelativeLayout>(R.id.mind_empty), v.findViewById(R.id.mind_list),
            v.findViewById<TextView>(R.id.mind_type_name), v.findViewById(R.id.mind_info)
        )
    }

    fun getBean(): KNoteBean? = bean

    /** The note's id: the saved one, else the id a new map gets (its creation time). */
    fun noteId(): Int = note?.collectId ?: createTime.toInt()

    fun getTagNames(): ArrayList<String> = tagNames

    fun getSelectedTags(): ArrayList<TagBean> = selectTags

    override fun setupView() {
        super.setupView()
        // Makes sure settings exist before the select_type_id fallback below reads them through
        // instance!!.
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        if (intent.hasExtra("bean")) {
            val b = intent.getSerializableExtra("bean") as KNoteBean
            bean = b
            // saveContent compares and updates this NoteBean copy. The bean keeps the opened
            // values, which is how a changed createTime or shortcut is noticed.
            note = NoteBean(b.collectId, b.title, b.content, b.shortcut, b.createTime, b.editTime, b.deleteTime, b.type,
                b.action, b.isdelete, b.isTop, b.topTime, b.host)
            typeId = b.type
            colorId = b.colorId
            createTime = b.createTime
            treeJson = b.content
            // An opened map starts in reading mode.
            fromBean = true
            showType(b.typeName, b.colorId)
            // host holds the map's tag ids, comma separated.
            for (tag in EditUtils.tagsOf(b.host)) {
                selectTags.add(tag)
                tagNames.add(tag.name)
            }
        } else {
            // Without a tipId, the last selected folder from settings is used. 0 means no folder
            // was chosen.
            typeId = intent.getIntExtra("tipId", AppSettings.instance!!.getInt("select_type_id", 0))
            @Suppress("UNCHECKED_CAST")
            val types = AppDataBase.getInstance().typeDao().getVisibleTypes() as ArrayList<TypeBean>
            for (t in types) {
                // With typeId 0 the first visible folder is taken, otherwise the matching one. If
                // none matches, typeId stays as asked and no folder name is shown.
                if (typeId == 0 || t.typeId == typeId) {
                    typeId = t.typeId
                    colorId = t.colorId
                    showType(t.typeName, t.colorId)
                    break
                }
            }
            createTime = System.currentTimeMillis()
            // collectId keeps the full millisecond value, while the stored note's id is its int.
            collectId = createTime
        }
        initTreeView()
        // Adding is blocked in reading mode. The empty text with add=true opens the dialog for a
        // new child.
        actBinding.addButton.setOnClickListener { if (!fromBean) showEditDialog(this, "", true) }
        actBinding.collapseButton.setOnClickListener {
            // Acts on the selected node, which is the root until another node is chosen.
            selectedTreeNode?.let { treeEditor?.toggleFold(it) }
        }
        actBinding.refreshButton.setOnClickListener(MindMapClickListener(this, 1))
        actBinding.sortButton.setOnClickListener(MindMapClickListener(this, 0))
        // The top arrow leaves as the back key does (saving); the folder line picks the map's folder.
        getBaseBinding().backIcon.setOnClickListener { onBackPressed() }
        actBinding.toolbar.setOnClickListener {
            val db = AppDataBase.getInstance()
            // Offers every folder and book in the database, not only the visible folders.
            TypeSelectDialog(this, db.typeDao().allTypes as ArrayList<TypeBean>, db.bookDao().all as ArrayList<BookBean>, 1,
                MindMapEditCallback(this), true, -2, typeId, 256).show()
        }
        // The tag row: a tap opens the tag's notes, a long press takes the tag off.
        tagAdapter = TagAdapter(true, tagNames, MindMapEditCallback(this)).apply { editMode = true }
        actBinding.listView.layoutManager = FlexboxLayoutManager(this)
        actBinding.listView.adapter = tagAdapter
    }

    /** Shows the tree again; with clear (Clear all) it starts from one empty root, as a new map does. */
    fun initTreeView(adapter: MarkdownTableAdapter?, clear: Boolean) {
        // With treeJson empty, parseTree returns null, so the rebuild starts from the single
        // default root.
        if (clear) treeJson = ""
        initTreeView()
    }

    /** Builds the shown tree from treeJson (a new map starts with one empty root). */
    fun initTreeView() {
        // Empty or unreadable JSON gives a fresh root titled with mind_root. saveContent treats
        // that title as unchanged.
        val root: TreeNode = parseTree(treeJson) ?: TreeNode(getString(R.string.mind_root))
        val rootNode = NodeModel(root)
        addChildren(rootNode, root)
        rootTreeNode = rootNode
        // Selection restarts at the root, so the add and fold buttons always have a target after a
        // rebuild.
        selectedTreeNode = rootNode
        // The root's title is the note's title, so renaming the root renames the note at the next
        // updateTreeJson.
        title = root.title
        // Each rebuild creates a new adapter and layout manager. treeEditor is re-read from the
        // view only after the adapter has been set.
        val adapter = MarkdownTableAdapter(this, fromBean, PasteActionListener(this))
        treeViewAdapter = adapter
        adapter.treeModel = TreeModel(rootNode)
        actBinding.treeView.setTreeLayoutManager(HorizontalTreeLayoutManager(this, LinkDrawer()))
        actBinding.treeView.setAdapter(adapter)
        treeEditor = actBinding.treeView.getEditor()
        // The edit button toggles reading (rendered nodes) and editing; a deleted map stays read-only.
        actBinding.removeButton.setImageResource(if (fromBean) R.drawable.edit else R.drawable.ok)
        // A deleted map gets no listener, so it can never leave reading mode.
        if (bean?.isdelete != true) actBinding.removeButton.setOnClickListener(NotePresenter(this, 6, adapter))
    }

    fun showType(name: String, color: String) {
        actBinding.emptyTitle.text = name
        // Colours the empty-state icon with the folder's colour string. A string parseColor cannot
        // read falls back to gray.
        try {
            actBinding.emptyIcon.setColorFilter(Color.parseColor(color))
        } catch (e: Exception) {
            actBinding.emptyIcon.setColorFilter(Color.GRAY)
        }
    }

    /** Asks for a title: a new child of the selected node (add) or the selected node's new title. */
    fun showEditDialog(activity: Activity, text: String, add: Boolean) {
        val v = LayoutInflater.from(activity).inflate(R.layout.dialog_mind_node, null) as LinearLayout
        val binding = ModeSwitchBinding(v, v.findViewById<TextView>(R.id.node_idea), v.findViewById<TextView>(R.id.node_clear),
            v.findViewById<TextView>(R.id.node_ok), v.findViewById<EditText>(R.id.node_text), v.findViewById<LinearLayout>(R.id.node_menu), null)
        // The text field sits in the binding's emptyView slot.
        val input = binding.emptyView as EditText
        input.setText(text)
        editorHelper = ColorListener(input)
        // The three settings flags are read when the dialog opens, so a change to them applies
        // from the next dialog on.
        input.setOnEditorActionListener(TagEditorActionListener(this, binding, AppSettings.getBoolean("auto_shit", false),
            AppSettings.getBoolean("auto_shit_three", false), AppSettings.getBoolean("auto_shit_two", false)))
        val menu = MenuActionCallback(binding, this)
        // The strip's first icon opens the full Markdown menu; every other icon and each pick is a menu code.
        v.findViewById<EditMenuView>(R.id.node_strip).bind(1) {
            if (it.id != 0) menu.onResult(it.id)
            else InputMenuDialog().apply { groupIndex = 1; listener = Callback2 { code -> menu.onResult(code) } }.show(supportFragmentManager)
        }
        binding.titleText.setOnClickListener { menu.onResult(-44) }
        binding.subtitleText.setOnClickListener { menu.onResult(-43) }
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(v)
        dialog.setOnDismissListener(DialogDismissListener(dialog, this))
        // OK either adds, with listener code 1, or renames, with code 0, chosen by add.
        binding.footerView.setOnClickListener(if (add) SettingsClickListener(binding, this, dialog, 1) else DialogClickListener(binding, this, dialog, 0))
        // Adding: a sibling of the selected node beside OK. Editing: delete the node, or sort it among its siblings (the root has none).
        v.findViewById<TextView>(R.id.node_sibling).visibility = if (add) TextView.VISIBLE else TextView.GONE
        v.findViewById<TextView>(R.id.node_delete).visibility = if (add) TextView.GONE else TextView.VISIBLE
        // Sorting is hidden when adding, and for the root, which has no parent.
        v.findViewById<TextView>(R.id.node_sort).visibility = if (add || selectedTreeNode?.parentNode == null) TextView.GONE else TextView.VISIBLE
        v.findViewById<TextView>(R.id.node_sibling).setOnClickListener(ClickActionListener(binding, this, dialog, 4))
        v.findViewById<TextView>(R.id.node_delete).setOnClickListener(MenuClickListener(this, 9, dialog))
        v.findViewById<TextView>(R.id.node_sort).setOnClickListener(ActionClickListener2(dialog, 6, this))
        dialog.show()
    }

    /** Gives node, in the tree under root, the title text. */
    fun renameNode(root: NodeModel<TreeNode>?, node: NodeModel<TreeNode>, text: String) {
        // Changes the value in place and then redraws the whole tree.
        node.value.title = text
        treeEditor?.refresh()
    }

    fun showMorePopup() {
        // The map's menu sheet: info, tags, save as (image / PDF / Markdown), convert, clear all.
        MenuClickListener(treeViewAdapter, 8, this).onClick(actBinding.sortButton)
    }

    /** Copies the shown tree back into the TreeNode values and serialises the root. */
    fun updateTreeJson() {
        // There is nothing to serialise before initTreeView has built a root.
        val root = rootTreeNode ?: return
        // Must come before serialising, because TreeNode.childrens matches the view only after
        // syncChildren.
        syncChildren(root)
        title = root.value.title
        treeJson = Gson().toJson(root.value)
    }

    /**
     * The map as Markdown: headings for the first three levels, then a nested list. Built up in
     * outlineText (conversion to a note) and markdownText (the menu's "Save as" Markdown); each
     * caller clears the one it reads first.
     */
    fun appendNodeText(node: TreeNode, level: Int) {
        // Levels 0 to 2 give "# ", "## " and "### ". From level 3 on, each deeper level indents
        // two more spaces: level 3 gives "- ", level 4 gives "  - ". For example, a root with
        // child A and grandchild B gives "# root", "## A", "### B".
        val prefix = if (level < 3) "#".repeat(level + 1) + " " else "  ".repeat(level - 3) + "- "
        // Both strings grow together and neither is cleared here. A caller that skips clearing
        // gets the text appended to the old one.
        outlineText += prefix + node.title + "\n"
        markdownText += prefix + node.title + "\n"
        for (child in node.childrens) appendNodeText(child, level + 1)
    }

    /** Stores a new note of the given kind in this map's folder. */
    fun saveAsNewNote(action: Int, title: String, content: String) {
        // The current millisecond time serves as every timestamp and, truncated to an int, as the
        // new id.
        val now = System.currentTimeMillis()
        AppDataBase.getInstance().collectDao()
            .insertNote(NoteBean(now.toInt(), title, content, "", now, now, 0L, typeId, action, false, false, now, ""))
        EventBus.getDefault().post(MessBean(0, 0))
    }

    /** Writes the map to its note: an update when opened, an insert when new and changed. */
    fun saveContent() {
        // A deleted map is never written.
        if (bean?.isdelete == true) return
        updateTreeJson()
        // Tags are stored as comma-joined ids, so tags 3 and 7 give "3,7". This is the host form
        // that setupView reads back through tagsOf.
        val host = selectTags.joinToString(",") { it.tagId.toString() }
        val db = AppDataBase.getInstance()
        val n = note
        if (n != null) {
            // Writes only on a change: content, title, folder, tags, or a createTime or shortcut
            // that differs from the opened bean. A new map after its first save has no bean, so
            // the last test is false for it.
            if (!TextUtils.equals(n.content, treeJson) || !TextUtils.equals(n.title, title) || n.type != typeId || n.host != host ||
                bean.let { it != null && (n.createTime != it.createTime || !TextUtils.equals(n.shortcut, it.shortcut)) }) {
                n.title = title
                n.host = host
                n.content = treeJson
                n.type = typeId
                n.editTime = System.currentTimeMillis()
                db.collectDao().updateNote(n)
                EventBus.getDefault().post(MessBean(6, 1))
            }
        } else if (rootTreeNode!!.childNodes.isNotEmpty() || !TextUtils.equals(title, getString(R.string.mind_root))) {
            // The id is createTime's int, the same value noteId() returned before the first save.
            val created = NoteBean(createTime.toInt(), title, treeJson, "", createTime, System.currentTimeMillis(), 0L,
                typeId, 3, false, false, createTime, host)
            db.collectDao().insertNote(created)
            // From here on, saves take the update path.
            note = created
            EventBus.getDefault().post(MessBean(0, 0))
        }
    }

    /** The creation time was picked: it goes into the note with the next save. */
    fun onCreateTimeChanged() {
        // Only the copy changes. saveContent then sees it differ from bean.createTime and writes
        // it.
        note?.createTime = createTime
        content = treeJson
    }

    /** Shows the creation time and length of the map, then saves it. */
    fun countWordsAndSave() {
        updateTreeJson()
        content = treeJson
        // Putting the shortcut into note makes saveContent see it differ from the bean, so it gets
        // saved.
        note?.shortcut = shortcut
        val count = MarkdownUtils.MarkdownParser.countCharacters(3, "", treeJson)
        // Shows the creation time as year-month-day hour:minute, followed by the count.
        actBinding.emptyMessage.text = getString(R.string.create_at) +
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(createTime) + "   " + count + getString(R.string.words)
        saveContent()
    }

    /**
     * What the pickers give back (request codes of MediaPicker / the note openers): 0 and 1 pictures
     * to store, 2 the camera photo, 3 pictures to upload, 4 a new note to link, 5 files to store;
     * each goes into the field being edited.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            0, 1, 3 -> {
                val uris = pickedUris(data)
                // With no uri, no loading dialog is shown.
                if (uris.isEmpty()) return
                showLoading(getString(if (requestCode == 3) R.string.uploading else R.string.inserting), true)
                if (requestCode == 3) uploadFileAt(0, this, uris) else insertImageAt(0, this, uris)
            }
            // The photo is read from pendingImageUri rather than from the returned intent.
            2 -> pendingImageUri?.let { insertImageAt(0, this, arrayListOf(it)) }
            4 -> if (data != null) {
                // A missing title becomes empty and a missing id becomes 0. The link goes into the
                // open node dialog's field.
                editorHelper?.onEvent(-33, data.getStringExtra("title") ?: "", data.getIntExtra("collectId", 0), "")
            }
            // Files are stored one by one under noteId(), each with a fresh map and no loading
            // dialog.
            5 -> for (uri in pickedUris(data)) EditUtils.insertAttachment(this, uri, noteId(), LinkedHashMap(), editorHelper)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press saves and sets the result. If a new map was never stored, collectId
        // in the result is 0.
        if (!isSaving) {
            isSaving = true
            saveContent()
            // The caller gets the note's id and title. The text editor links a new note of request
            // 4 only when both are present.
            setResult(RESULT_OK, Intent().putExtra("collectId", note?.collectId ?: 0).putExtra("title", title))
        }
        super.onBackPressed()
    }

    companion object {
        @JvmField
        val properties: Array<KProperty<Any?>> = arrayOf()

        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = properties

        /** The titles of the whole map, one a line (what the AI summary reads). */
        @JvmStatic
        fun collectTitles(node: TreeNode, sb: StringBuilder) {
            MarkdownUtils.MarkdownParser.appendTreeTitles(node, sb)
        }

        /**
         * Length of the list marker ("- ", "* ", "1. ") that starts the cursor's line, 0 when the
         * line is no list item: Enter then continues the list.
         */
        @JvmStatic
        fun getTagCount(editText: EditText): Int {
            val text = editText.text.toString()
            // coerceIn keeps the position inside the text, including when selectionStart is -1
            // because there is no selection.
            val cursor = editText.selectionStart.coerceIn(0, text.length)
            // The line runs from just after the last newline before the cursor up to the cursor.
            // With no newline, lastIndexOf gives -1 and the line starts at 0. For "a\n  - b" with
            // the cursor at the end, the line is "  - b".
            val line = text.substring(text.lastIndexOf('\n', cursor - 1) + 1, cursor)
            // Leading spaces count. "  - b" gives 4, "12. x" gives 4, and "-x", which has no space
            // after the marker, gives 0.
            val marker = Regex("^\\s*([-*+]|\\d+\\.) ").find(line) ?: return 0
            return marker.value.length
        }

        /** The uris a picker answered with: several (clip data) or one. */
        @JvmStatic
        fun pickedUris(data: Intent?): ArrayList<Uri> {
            val uris = ArrayList<Uri>()
            val clip = data?.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
            }
            // data.data is used only when clip data gave nothing, so a single pick is not counted
            // twice. A null intent gives an empty list.
            if (uris.isEmpty()) data?.data?.let { uris.add(it) }
            return uris
        }

        /** Stores the picked pictures one after another in the note's folder (-27 links them in). */
        @JvmStatic
        fun insertImageAt(index: Int, activity: MindMapEditActivity, uris: List<Uri>) {
            // Each call handles one uri, and its callback receives the index and the list. Once
            // index reaches the size, the chain ends here and closes the loading dialog.
            if (index >= uris.size) {
                activity.dismissLoading()
                return
            }
            // Each picture gets a fresh map.
            MediaPicker.uploadImageList(activity, uris[index], activity.noteId(), LinkedHashMap(), MindMapImageUrlCallback(index, activity, uris))
        }

        /** Uploads the picked pictures one after another to the picture host (-40 links them in). */
        @JvmStatic
        fun uploadFileAt(index: Int, activity: MindMapEditActivity, uris: List<Uri>) {
            if (index >= uris.size) {
                activity.dismissLoading()
                return
            }
            MediaPicker.uploadPhoto(activity, activity.noteId(), uris[index], null, MindMapImageDownloadCallback(index, activity, uris) as Callback2<String>)
        }

        /** Reads a saved map; content that is not a map gives null. */
        @JvmStatic
        fun parseTree(json: String): TreeNode? =
            try {
                // Both empty JSON and any exception from Gson give null.
                if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, TreeNode::class.java)
            } catch (e: Exception) {
                null
            }

        /** Mirrors node's children as NodeModels under parent, down the whole tree. */
        @JvmStatic
        fun addChildren(parent: NodeModel<TreeNode>, node: TreeNode) {
            // Recursive and depth-first, keeping the children in order.
            for (item in node.childrens) {
                val child = NodeModel(item)
                parent.addChildNodes(child)
                addChildren(child, item)
            }
        }

        /** Rebuilds each value's childrens from the shown tree, so the JSON follows the edits. */
        @JvmStatic
        fun syncChildren(node: NodeModel<TreeNode>) {
            // Clearing first drops children deleted in the view. Each child is synced before it is
            // attached, so the rebuild works from the bottom up.
            node.value.childrens.clear()
            for (child in node.childNodes) {
                syncChildren(child)
                node.value.childrens.add(child.value)
            }
        }

        /**
         * Depth-first pre-order walk that appends every descendant of treeNode, not treeNode
         * itself, to dest as outline rows; each row's id is its index in dest.
         */
        @JvmStatic
        fun flattenTree(dest: ArrayList<OutLineNode>, treeNode: TreeNode, level: Int, parentId: Int) {
            // For a tree with children A (which has child A1) and B: A gets nodeId 0, A1 gets
            // nodeId 1 with parentId 0 and level + 1, and B gets nodeId 2. Top-level rows take the
            // parentId the caller passed.
            for (child in treeNode.childrens) {
                val row = OutLineNode()
                row.state = 1
                row.title = child.title
                row.level = level
                row.nodeId = dest.size
                row.parentId = parentId
                dest.add(row)
                flattenTree(dest, child, level + 1, row.nodeId)
            }
        }
    }
}
