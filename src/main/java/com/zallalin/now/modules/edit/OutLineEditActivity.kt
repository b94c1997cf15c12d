/*
 * Edits a note stored as a flat list of outline rows in tree order. Each row holds its id, its
 * parent's id, a depth level and a fold state, and the helpers treat a row's subtree as the run of
 * following rows with a greater level. setupView fills the adapter's allNodes from the passed
 * note, or with a lone root row for a new one, derives the shown rows and wires the toolbar
 * listeners, which call back into these helpers. After each structural change, visibleNodes and
 * the child map are rebuilt from allNodes. saveOutline writes allNodes as JSON into the held
 * NoteBean, and onBackPressed runs it once before leaving.
 */
package com.zallalin.now.modules.edit

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OutlineAdapter
import app.adapter.TagAdapter
import app.base.BaseBindingActivity
import app.binding.HomeBinding
import app.edit.OutLineAddClickListener
import app.edit.OutLineClickListener
import app.edit.OutLineEditCallback
import app.edit.OutLineEditClickListener
import app.edit.OutLineToolbarClickListener
import app.edit.OutlineImageDownloadCallback
import app.edit.OutlineImageUrlCallback
import zenvoVan.MediaPicker
import app.listener.ColorListener
import callback.Callback2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.utils.edit.EditUtils
import hashing.AppSettings
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

/**
 * The outline editor. The note's content is the outline as a JSON list of rows (OutLineNode);
 * row 0 is the root and its title is the note's title. Rows are indented, outdented, folded and
 * moved with the toolbar; the note is saved on back.
 */
class OutLineEditActivity : BaseBindingActivity<HomeBinding>() {
    /**
     * Owns allNodes, the full row list that is saved, and visibleNodes, the rows shown after
     * folding; the helpers below change allNodes first and derive visibleNodes from it.
     */
    lateinit var adapter2: OutlineAdapter
    /**
     * The note row being edited; saveOutline compares the current outline with its fields and then
     * copies the new values into it.
     */
    lateinit var note: NoteBean
    /** Not yet in the database: the first save inserts it. */
    @JvmField var isNew = false
    /**
     * The note passed in the "bean" extra; it stays null for a new note.
     */
    @JvmField var bean: KNoteBean? = null
    /**
     * Receives what is picked for the selected row, such as event -33 for a linked note; while it
     * is null those results are dropped.
     */
    @JvmField var resultListener: ColorListener? = null
    /**
     * Set by the first back press, so the outline is saved and the result is set only once even if
     * back arrives again.
     */
    @JvmField var locked = false
    @JvmField var isDirty = false
    @JvmField var sessionId: Long = 0
    @JvmField var typeId = 0
    @JvmField var colorId = ""
    /**
     * Creation time written to the note; saveOutline treats a change to it as an edit.
     */
    @JvmField var createTime: Long = 0
    /**
     * The outline JSON last built by saveOutline.
     */
    @JvmField var contentJson = ""
    /** The root row's title, kept by the menu before "Save as": it is the export's file name ([title]). */
    var rootTitle: String
        get() = title
        set(value) {
            // rootTitle has no storage of its own: reading and writing it goes straight to the
            // title field below.
            title = value
        }
    /**
     * Filled by collectDescendants, which only appends, so rows from earlier calls stay in it
     * until someone clears it.
     */
    @JvmField val descendants = ArrayList<OutLineNode>()
    /**
     * Tags picked for this note; their ids become the note's host on save.
     */
    @JvmField val selectTags = ArrayList<TagBean>()
    /**
     * Names of selectTags in the same order, filled from them in setupView; TagAdapter shows this
     * list, not selectTags.
     */
    @JvmField val tags = ArrayList<String>()
    @JvmField var treeAdapter: RecyclerView.Adapter<*>? = null
    /** The outline as Markdown, built for the export. */
    @JvmField var markdown = ""
    /** The export's file name (the root row's title). */
    @JvmField var title = ""
    /** The AI summary of the outline, kept as the note's shortcut on the next save. */
    @JvmField var shortcutEdit = ""

    /**
     * Inflates act_outline into the base frame (attached at once) and hands the views to
     * HomeBinding by position, so the argument order must match that constructor's parameters; img
     * and fab only fix the findViewById type.
     */
    override fun createBinding(): HomeBinding {
        val v = LayoutInflater.from(this).inflate(R.layout.act_outline, getBaseBinding().frameLayout, true)
        fun img(id: Int): ImageView = v.findViewById(id)
        fun fab(id: Int): FloatingActionButton = v.findViewById(id)
        return HomeBinding(
            v.findViewById<RelativeLayout>(R.id.outline_root), v.findViewById(R.id.outline_list),
            img(R.id.outline_img_first), img(R.id.outline_img_top), img(R.id.outline_img_second), img(R.id.outline_img_start),
            fab(R.id.outline_fab_primary), img(R.id.outline_img_end), img(R.id.outline_img_center), fab(R.id.outline_fab_secondary),
            img(R.id.outline_img_left), img(R.id.outline_img_right), img(R.id.outline_img_header), img(R.id.outline_img_footer),
            fab(R.id.outline_fab_tertiary), img(R.id.outline_img_extra), img(R.id.outline_img_alpha), img(R.id.outline_img_beta),
            img(R.id.outline_img_gamma), fab(R.id.outline_fab_quaternary), img(R.id.outline_img_delta), img(R.id.outline_type_icon),
            v.findViewById<LinearLayout>(R.id.outline_bar2), v.findViewById(R.id.outline_bar), v.findViewById(R.id.outline_bar3),
            v.findViewById<RelativeLayout>(R.id.outline_list_box), v.findViewById(R.id.outline_tags),
            v.findViewById<TextView>(R.id.outline_type_name), v.findViewById(R.id.outline_info)
        )
    }

    override fun setupView() {
        super.setupView()
        adapter2 = OutlineAdapter(this, AiModelListener(this))
        actBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        actBinding.recyclerView.adapter = adapter2
        // The instance is created if absent because the new-note branch below reads select_type_id
        // from it.
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        val db = AppDataBase.getInstance()
        // A "bean" extra means an existing note: its fields are copied into a NoteBean for saving,
        // and its content is parsed into rows.
        if (intent.hasExtra("bean")) {
            val b = intent.getSerializableExtra("bean") as KNoteBean
            bean = b
            note = NoteBean(b.collectId, b.title, b.content, b.shortcut, b.createTime, b.editTime, b.deleteTime, b.type,
                b.action, b.isdelete, b.isTop, b.topTime, b.host)
            typeId = b.type
            colorId = b.colorId
            createTime = b.createTime
            showType(b.typeName, b.colorId)
            adapter2.allNodes.addAll(parseOutline(b.content))
            // host holds the note's tag ids, comma-separated: they are the tags selected.
            selectTags.addAll(EditUtils.tagsOf(b.host))
            selectTags.mapTo(tags) { it.name }
        } else {
            // A new note takes its kind from the tipId extra, or else from the stored
            // select_type_id; 0 means no kind was chosen.
            typeId = intent.getIntExtra("tipId", AppSettings.instance!!.getInt("select_type_id", 0))
            @Suppress("UNCHECKED_CAST")
            val types = db.typeDao().getVisibleTypes() as ArrayList<TypeBean>
            // Takes the first visible kind when typeId is 0, otherwise the matching one; if none
            // matches, typeId is kept, colorId stays unset and no kind is shown.
            for (t in types) {
                if (typeId == 0 || t.typeId == typeId) {
                    typeId = t.typeId
                    colorId = t.colorId
                    showType(t.typeName, t.colorId)
                    break
                }
            }
            // The creation time also serves as the new note's id (as an Int) and as its edit and
            // top times, and action 4 marks the note as an outline.
            createTime = System.currentTimeMillis()
            isNew = true
            note = NoteBean(createTime.toInt(), "", "", "", createTime, createTime, 0L, typeId, 4, false, false, createTime, "")
            // A new outline starts with only the root: id 0, parent -1 (no parent), level 0,
            // unfolded.
            adapter2.allNodes.add(OutLineNode().apply { nodeId = 0; parentId = -1; level = 0; state = 1 })
        }
        // This also covers an opened note whose content parsed to no rows, so allNodes[0] exists
        // for saveOutline and the convert menu.
        if (adapter2.allNodes.isEmpty()) {
            adapter2.allNodes.add(OutLineNode().apply { nodeId = 0; parentId = -1; level = 0; state = 1 })
        }
        adapter2.visibleNodes.addAll(visibleRows(adapter2.allNodes))
        // Rows start in preview mode only for a note that was opened; a new note opens straight
        // for editing.
        adapter2.previewMode = intent.hasExtra("bean")
        // The child map is rebuilt only after both lists are filled, as after every structural
        // change below.
        adapter2.rebuildChildMap()

        // Above 200 px of hidden window the keyboard counts as open: the tool rows swap and the
        // list keeps 50 dp free below its last row.
        val decor = window.decorView
        // heightPixels is the full screen height that the listener subtracts the visible bottom
        // from, and 50 dp is turned into pixels here, e.g. 150 px at density 3.
        decor.viewTreeObserver.addOnGlobalLayoutListener(
            OutlineKeyboardListener(decor, Rect(), Ref.IntRef(), resources.displayMetrics.heightPixels, this,
                50 * resources.displayMetrics.density)
        )
        // Each listener class branches on the number passed with it, so the class and number pair,
        // not the class alone, selects the action; showPopupMenu reuses the pair given to
        // imageCenter.
        actBinding.fabPrimary.setOnClickListener(OutLineToolbarClickListener(this, 1))
        actBinding.fabSecondary.setOnClickListener(OutLineEditClickListener(this, 8))
        actBinding.fabTertiary.setOnClickListener(OutLineClickListener(this, 2))
        actBinding.fabQuaternary.setOnClickListener(OutLineAddClickListener(this, 1))
        actBinding.imageFirst.setOnClickListener(OutLineEditClickListener(this, 7))
        actBinding.imageTop.setOnClickListener(OutLineToolbarClickListener(this, 2))
        actBinding.imageSecond.setOnClickListener(OutLineToolbarClickListener(this, 3))
        actBinding.imageStart.setOnClickListener(OutLineAddClickListener(this, 2))
        // The rest of the row's actions: add a child, the note's menu, link/idea/article/picture/file
        // inserts into the selected row, the creation time, a new note, and saving as a mind map.
        actBinding.imageEnd.setOnClickListener(OutLineEditClickListener(this, 6))
        actBinding.imageCenter.setOnClickListener(OutLineEditClickListener(this, 3))
        actBinding.imageLeft.setOnClickListener(OutLineClickListener(this, 1))
        actBinding.imageRight.setOnClickListener(OutLineToolbarClickListener(this, 0))
        actBinding.imageHeader.setOnClickListener(OutLineEditClickListener(this, 5))
        actBinding.imageFooter.setOnClickListener(OutLineAddClickListener(this, 3))
        actBinding.imageExtra.setOnClickListener(OutLineEditClickListener(this, 1))
        actBinding.imageAlpha.setOnClickListener(OutLineEditClickListener(this, 0))
        actBinding.imageBeta.setOnClickListener(OutLineAddClickListener(this, 0))
        actBinding.imageGamma.setOnClickListener(OutLineClickListener(this, 3))
        actBinding.imageDelta.setOnClickListener(OutLineEditClickListener(this, 9))
        // The top arrow leaves as the back key does (saving); the tag row opens a tag's notes or takes it off.
        getBaseBinding().backIcon.setOnClickListener { onBackPressed() }
        treeAdapter = TagAdapter(true, tags, OutLineEditCallback(this)).apply { editMode = true }
        // FlexboxLayoutManager lets the tag names wrap onto several lines instead of one scrolling
        // row.
        actBinding.listView.layoutManager = FlexboxLayoutManager(this)
        actBinding.listView.adapter = treeAdapter
    }

    fun getBinding(): HomeBinding = actBinding

    fun getAdapter(): OutlineAdapter = adapter2

    /**
     * Shows the kind's name and tints its icon; a colour string that Color.parseColor cannot read
     * falls back to gray instead of throwing.
     */
    fun showType(name: String, color: String) {
        actBinding.titleText.text = name
        try {
            actBinding.imageEpsilon.setColorFilter(Color.parseColor(color))
        } catch (e: Exception) {
            actBinding.imageEpsilon.setColorFilter(Color.GRAY)
        }
    }

    /** Shows the menu of the selected row. */
    fun showPopupMenu() {
        // Runs the imageCenter action (listener number 3) directly, passing the list as the
        // clicked view.
        OutLineEditClickListener(this, 3).onClick(actBinding.recyclerView)
    }

    fun getTags3(): ArrayList<String> = tags

    fun getSelectTags3(): ArrayList<TagBean> = selectTags

    /** Gives every row under parentId the level below [level], down the whole subtree. */
    fun relevelChildren(parentId: Int, level: Int, list: List<OutLineNode>) {
        for (node in list) {
            // Matches by parentId over the whole list, so list order does not matter; e.g. moving
            // a row to level 2 makes its children level 3 and their children level 4.
            if (node.parentId == parentId) {
                node.level = level + 1
                relevelChildren(node.nodeId, node.level, list)
            }
        }
    }

    /** Adds an empty row as the last child of parent and starts editing it. */
    fun addChildNode(parent: OutLineNode, position: Int) {
        val all = adapter2.allNodes
        val child = OutLineNode().apply {
            // A new id is one more than the largest in use, e.g. ids 0, 1 and 4 give 5, so ids
            // stay unique even when deletions leave gaps.
            nodeId = (all.maxOfOrNull { it.nodeId } ?: 0) + 1
            parentId = parent.nodeId
            level = parent.level + 1
            state = 1
        }
        // The parent is unfolded so the new row is shown and editPosition below can find it; under
        // a folded parent indexOf would give -1.
        parent.state = 1
        // Inserting after the last row of the parent's subtree keeps subtrees contiguous and makes
        // the new row the last child.
        val end = findLastDescendantIndex(all, parent, all.indexOf(parent))
        all.add(end + 1, child)
        // The shown rows are rebuilt from scratch, since unfolding the parent may reveal more rows
        // than the new one.
        adapter2.visibleNodes.clear()
        adapter2.visibleNodes.addAll(visibleRows(all))
        adapter2.editPosition = adapter2.visibleNodes.indexOf(child)
        adapter2.rebuildChildMap()
        actBinding.recyclerView.scrollToPosition(adapter2.editPosition)
    }

    /** Collects the rows below the row at position into descendants. */
    fun collectDescendants(node: OutLineNode, position: Int) {
        val all = adapter2.allNodes
        val start = all.indexOf(node)
        // The node itself is skipped; a node with no children gives an empty range and adds
        // nothing.
        for (i in start + 1..findLastDescendantIndex(all, node, start)) {
            descendants.add(all[i])
        }
    }

    /** Copies node's subtree into a TreeNode tree (the mind map form). */
    fun fillTreeNode(node: OutLineNode, tree: TreeNode) {
        tree.title = node.title
        for (row in adapter2.allNodes) {
            // Children are found by parentId in list order, so the mind map keeps the outline's
            // sibling order; row !== node stops a row listed as its own parent from recursing into
            // itself.
            if (row.parentId == node.nodeId && row !== node) {
                val child = TreeNode(row.title)
                tree.childrens.add(child)
                fillTreeNode(row, child)
            }
        }
    }

    /** Saves the outline (or, with another action, a new note of that kind) and closes. */
    fun saveAndFinish(title: String, action: Int, content: String, stay: Boolean) {
        val db = AppDataBase.getInstance()
        val now = System.currentTimeMillis()
        // Any action other than 4 creates a separate new note with the given title and content and
        // its own timestamp id; the outline itself is not saved on this path.
        if (action != 4) {
            db.collectDao().insertNote(NoteBean(now.toInt(), title, content, "", now, now, 0L, typeId, action, false, false, now, ""))
            EventBus.getDefault().post(MessBean(0, 0))
        } else {
            saveOutline()
        }
        // With stay set, the screen stays open after saving.
        if (!stay) finish()
    }

    /** Writes the outline, its tags (host) and creation time to its note: an update when it was opened, an insert when new. */
    fun saveOutline() {
        val db = AppDataBase.getInstance()
        // Every row is serialised, including folded ones and their fold states, so reopening
        // restores the same tree.
        contentJson = Gson().toJson(adapter2.allNodes)
        val title = adapter2.allNodes[0].title
        // Tag ids are joined with commas, e.g. ids 3 and 7 give 3,7.
        val host = selectTags.joinToString(",") { it.tagId.toString() }
        val n = note
        // When nothing has changed since the last save, both the write and the edit-time bump are
        // skipped, so leaving an untouched note keeps its edit time.
        if (TextUtils.equals(n.content, contentJson) && TextUtils.equals(n.title, title) && n.type == typeId
            && TextUtils.equals(n.host, host) && n.createTime == createTime) return
        n.title = title
        n.content = contentJson
        n.type = typeId
        n.host = host
        n.createTime = createTime
        n.editTime = System.currentTimeMillis()
        if (isNew) {
            // A new note whose only row is an untitled root is not inserted and stays new, so
            // opening and leaving an empty outline creates no note.
            if (TextUtils.isEmpty(title) && adapter2.allNodes.size == 1) return
            isNew = false
            db.collectDao().insertNote(n)
            EventBus.getDefault().post(MessBean(0, 0))
        } else {
            // An opened note is updated in place; this update and the insert above post different
            // MessBean codes.
            db.collectDao().updateNote(n)
            EventBus.getDefault().post(MessBean(6, 1))
        }
    }

    /** Saves the outline now (with the AI summary as its shortcut, if one came) and says so. */
    fun recordEditStats() {
        // The shortcut is set before saving, but saveOutline does not compare it, so the extra
        // updateNote writes it even when the outline is unchanged; a note that is still new gets
        // no write here.
        if (!TextUtils.isEmpty(shortcutEdit)) note.shortcut = shortcutEdit
        saveOutline()
        if (!isNew) AppDataBase.getInstance().collectDao().updateNote(note)
        util.ToastUtils.show(this, getString(R.string.save) + getString(R.string.success))
    }

    /** Asks for the storage folder the export goes to (the other editors' step, kept as "uriTree"). */
    fun checkPermission() {
        requestStorageAccess()
    }

    /**
     * What the pickers give back (request codes of MediaPicker / the note openers): 0 and 1 pictures
     * to store, 2 the camera photo, 3 pictures to upload, 4 a new note to link, 5 files to store;
     * each goes into the selected row's title.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            0, 1, 3 -> {
                val uris = MindMapEditActivity.pickedUris(data)
                // With no picked uris this returns before the loading dialog appears, because only
                // the chains below close it.
                if (uris.isEmpty()) return
                showLoading(getString(if (requestCode == 3) R.string.uploading else R.string.inserting), true)
                // Both chains start at index 0 and handle the uris one at a time; the step past
                // the last uri closes the loading dialog.
                if (requestCode == 3) uploadFileAt(0, this, uris) else insertImagesFrom(0, this, uris)
            }
            4 -> if (data != null) {
                // The picked note's title and id go out as the same -33 event that InsertCallback
                // sends.
                resultListener?.onEvent(-33, data.getStringExtra("title") ?: "", data.getIntExtra("collectId", 0), "")
            }
            // Files are handed to EditUtils one by one with the note's id, and no loading dialog
            // is shown for them.
            5 -> for (uri in MindMapEditActivity.pickedUris(data)) EditUtils.insertAttachment(this, uri, note.collectId, LinkedHashMap(), resultListener)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only the first press saves and sets the result; super still runs every time, so the
        // screen closes.
        if (!locked) {
            locked = true
            saveOutline()
            setResult(RESULT_OK, Intent().putExtra("collectId", note.collectId).putExtra("title", note.title))
        }
        super.onBackPressed()
    }

    /** The rows to show: every row whose ancestors are all unfolded (state 1). */
    fun visibleRows(all: List<OutLineNode>): ArrayList<OutLineNode> {
        val shown = ArrayList<OutLineNode>()
        val open = HashSet<Int>()
        for (node in all) {
            // A single pass works because parents come before their children: a row shows only if
            // its parent was shown and is unfolded. For example, with root (id 0, open), A (id 1,
            // folded) and B (parent 1), root and A show, and B and everything under it stay hidden
            // because 1 never enters open.
            if (node.parentId == -1 || open.contains(node.parentId)) {
                shown.add(node)
                if (node.state == 1) open.add(node.nodeId)
            }
        }
        return shown
    }

    /** Appends node's rows (node and everything under it) to markdown, as appendMarkdown() writes them. */
    fun appendMarkdown(node: OutLineNode) {
        val all = adapter2.allNodes
        val start = all.indexOf(node)
        // A row that is no longer in allNodes adds nothing.
        if (start < 0) return
        val sb = StringBuilder()
        for (i in start..findLastDescendantIndex(all, node, start)) {
            val row = all[i]
            if (row.level == 0) sb.append("# ").append(row.title).append('\n')
            else sb.append("  ".repeat(row.level - 1)).append("- ").append(row.title).append('\n')
        }
        // Appends rather than replaces, so successive calls build one text in markdown; the field
        // is never cleared here.
        markdown += sb.toString()
    }

    /** Turns the rows into the Markdown outline shared and exported: headings, then a list. */
    fun appendMarkdown(): String {
        val sb = StringBuilder()
        for (node in adapter2.allNodes) {
            // Level 0 becomes a heading; deeper rows are indented two spaces per level past 1,
            // e.g. a level-3 row x gives four spaces then "- x". Folded rows are included.
            if (node.level == 0) sb.append("# ").append(node.title).append('\n')
            else sb.append("  ".repeat(node.level - 1)).append("- ").append(node.title).append('\n')
        }
        return sb.toString()
    }

    companion object {
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf()

        /** Stores the picked pictures one after another in the note's folder (-27 links them in). */
        @JvmStatic
        fun insertImagesFrom(index: Int, activity: OutLineEditActivity, uris: List<Uri>) {
            // The chain ends here once index passes the last uri, closing the loading dialog
            // opened in onActivityResult; an empty list closes it at once.
            if (index >= uris.size) {
                activity.dismissLoading()
                return
            }
            MediaPicker.uploadImageList(activity, uris[index], activity.note.collectId, LinkedHashMap(), OutlineImageUrlCallback(index, activity, uris))
        }

        /** Uploads the picked pictures one after another to the picture host (-40 links them in). */
        @JvmStatic
        fun uploadFileAt(index: Int, activity: OutLineEditActivity, uris: List<Uri>) {
            // Same end of the chain as insertImagesFrom: past the last uri, the loading dialog is
            // closed.
            if (index >= uris.size) {
                activity.dismissLoading()
                return
            }
            MediaPicker.uploadPhoto(activity, activity.note.collectId, uris[index], null, OutlineImageDownloadCallback(index, activity, uris) as Callback2<String>)
        }

        @JvmField
        val cancelAction: () -> Unit = {}

        @JvmField
        val dismissAction: () -> Unit = {}

        /** Reads a saved outline; content that is not an outline gives an empty list. */
        @JvmStatic
        fun parseOutline(content: String): ArrayList<OutLineNode> =
            try {
                // Gson gives null for blank content and throws on text that is not a row list;
                // both become an empty list, which setupView then replaces with a lone root.
                Gson().fromJson<ArrayList<OutLineNode>>(content, OutlineNodeListToken().type) ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }

        /** Index of the last row of node's subtree, node being the row at index. */
        @JvmStatic
        fun findLastDescendantIndex(list: List<OutLineNode>, node: OutLineNode, index: Int): Int {
            var i = index
            // Walks forward while rows are deeper than node; e.g. with levels 0,1,2,2,1 and node
            // at index 1 it stops at index 3. A leaf returns its own index.
            while (i + 1 < list.size && list[i + 1].level > node.level) i++
            return i
        }

        /** The row node hangs under, or null for the root. */
        @JvmStatic
        fun findParentNode(list: List<OutLineNode>, node: OutLineNode): OutLineNode? =
            list.firstOrNull { it.nodeId == node.parentId }

        /** The sibling right before node (the row at index), or null when node is the first child. */
        @JvmStatic
        fun findPrevSibling(list: List<OutLineNode>, node: OutLineNode, index: Int): OutLineNode? {
            for (i in index - 1 downTo 0) {
                // A shallower row means the parent has been passed, so there is no earlier
                // sibling; deeper rows belong to earlier siblings' subtrees and are skipped.
                if (list[i].level < node.level) return null
                if (list[i].level == node.level && list[i].parentId == node.parentId) return list[i]
            }
            return null
        }
    }

    /** The grid of note kinds: opens a new note of the picked kind (0-2 text/Markdown/link, 3 mind map, 4 outline). */
    class AddNoteCallback(private val activity: OutLineEditActivity) : Callback2<Int?> {
        override fun onResult(position: Int?) {
            // A null position becomes -1 before it is passed on.
            OpenEditorCallback(activity).onResult(position ?: -1)
        }
    }

    /** A note picked in the insert-article dialog goes into the selected row's title as a link. */
    class InsertCallback(private val activity: OutLineEditActivity) : Callback2<KNoteBean> {
        override fun onResult(bean: KNoteBean) {
            activity.resultListener?.onEvent(-33, bean.title, bean.collectId, bean.typeName)
        }
    }

    /** Confirms the delete of the selected row and its subtree. */
    class DeleteConfirmCallback(private val activity: OutLineEditActivity) : () -> Unit {
        override fun invoke() {
            val a = activity.adapter2
            // Position 0 is the root and is never deleted; -1 (nothing selected) or a position
            // past the end does nothing.
            if (a.editPosition <= 0 || a.editPosition >= a.itemCount) return
            val node = a.getNode(a.editPosition)
            val start = a.allNodes.indexOf(node)
            // The row and its subtree are copied out of the subList view before removal; hidden
            // rows under a folded node are removed too.
            val rows = ArrayList(a.allNodes.subList(start, findLastDescendantIndex(a.allNodes, node, start) + 1))
            a.allNodes.removeAll(rows)
            // Removing the same rows from visibleNodes saves rebuilding it, and the selection is
            // cleared because its row is gone.
            a.visibleNodes.removeAll(rows)
            a.editPosition = -1
            a.rebuildChildMap()
        }
    }
}
