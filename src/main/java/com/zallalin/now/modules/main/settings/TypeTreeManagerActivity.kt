/*
 * Shows folders (BookBean) and note types (TypeBean) from the database as one expandable tree, and
 * lets the user add, rename, recolour, move and delete them. The activity keeps in-memory copies
 * of both tables in typelist and booklist. addChildNodes links them into a tree under a synthetic
 * root with id 0, and buildFlatListFromTree turns the expanded part into nodeList, the list the
 * adapter shows. The dialogs and callbacks below write through the DAOs and then call refreshTree,
 * which reloads both tables and rebuilds the tree. refreshTree keeps expanded nodes and the
 * selected node where they were, and marks the tree changed so onDestroy posts an EventBus
 * message.
 */
package com.zallalin.now.modules.main.settings

import app.adapter.ColorPickAdapter
import app.adapter.TreeFileAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseBindingActivity
import app.binding.ImageGridBinding
import app.binding.SearchBinding as ImageGridBinding2
import callback.Callback2 as Callback
import app.clicks.ClickDispatcher
import app.click.ClickDispatcher as ClickDispatcher2
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TreeFileNode
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import app.note.dao.BookRepository as BookDao
import app.note.dao.NoteRepository as CollectdbDao
import app.note.dao.TypeDao
import base.autoCleans
import app.common.NoteUtils
import app.tree.SpacingItemDecoration
import app.dialog.DialogUtils
import app.dialog.SwitchClickListener
import org.greenrobot.eventbus.EventBus
import app.settings.handlers.TypeTreeClickListener
import kotlin.jvm.internal.Ref
import hashing.MessageDialog
import kotlin.reflect.KProperty
import kotlin.random.Random
import util.ToastUtils
import app.ui.dialog.TypeEditConfirmListener
import app.ui.dialog.ColorFilterListener

class TypeTreeManagerActivity : BaseBindingActivity<ImageGridBinding>() {

    /**
     * The DAOs come from the AppDataBase singleton through the autoCleans delegate and are used
     * directly by the nested callback classes.
     */
    val typeDao: TypeDao by autoCleans { AppDataBase.getInstance().typeDao }
    val bookdbDao: BookDao by autoCleans { AppDataBase.getInstance().bookDao }
    val collectdbDao: CollectdbDao by autoCleans { AppDataBase.getInstance().collectDao }
    /**
     * These lists are snapshots of the database; refreshTree clears and reloads them, so adding to
     * them in a callback only matters until the next refresh.
     */
    val typelist: ArrayList<TypeBean> by autoCleans { arrayListOf<TypeBean>() }
    val booklist: ArrayList<BookBean> by autoCleans { arrayListOf<BookBean>() }
    @JvmField
    var rootNode: TreeFileNode? = null
    private var adapter: TreeFileAdapter? = null
    val nodeList: ArrayList<TreeFileNode> by autoCleans { arrayListOf<TreeFileNode>() }
    @JvmField
    var selectedNode: TreeFileNode? = null
    private var treeChanged = false // 跟踪树是否有变化

    override fun setupView() {
        super.setupView()
        applyNavigationBarColor(R.attr.colorPrimaryContainer)
        val bookTree: ArrayList<TreeFileNode>
        // The casts require the DAO queries to return ArrayList instances.
        typelist.addAll(typeDao.allTypes as ArrayList<TypeBean>)
        booklist.addAll(bookdbDao.all as ArrayList<BookBean>)
        nodeList.clear()
        rootNode = TreeFileNode(0, getString(R.string.app_name), true, 0, true)
        nodeList.add(rootNode!!)
        addChildNodes(rootNode!!, 0)
        // The root added above is discarded here because buildFlatListFromTree adds the root
        // itself as its first entry.
        nodeList.clear()
        buildFlatListFromTree(rootNode!!)
        // bookTree is the same list object as nodeList; refreshTree refills that object in place
        // rather than assigning a new one.
        bookTree = nodeList
        adapter = TreeFileAdapter(bookTree) { node ->
            selectedNode = node
        }
        actBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // One density-independent pixel in pixels, truncated: density 2.75 gives 2.
        val spacingPx = (1 * resources.displayMetrics.density).toInt()
        actBinding.recyclerView.addItemDecoration(SpacingItemDecoration(spacingPx))
        actBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        actBinding.recyclerView.adapter = adapter
        baseBinding.backIcon.setVisibility(View.VISIBLE)
        baseBinding.titleText.text = getString(R.string.tip_manager)
        actBinding.imageView1.setOnClickListener(TypeTreeClickListener(this, 0))
        actBinding.imageView3.setOnClickListener(ClickDispatcher(14, this))
        actBinding.imageView6.setOnClickListener(ClickDispatcher2(14, this))
        actBinding.imageView2.setOnClickListener(SwitchClickListener(11, this))
        actBinding.imageView5.setOnClickListener {
            // Edits the selected folder's name, or the selected type's name and colour.
            val node = selectedNode
            // Folder nodes are checked first; with nothing selected neither branch runs.
            if (node?.bookBean != null) {
                showBookNameDialog(node.bookBean)
            } else if (node?.typeBean != null) {
                showTypeEditDialog(false, null, node.typeBean)
            }
        }
        actBinding.imageView4.setOnClickListener(TypeTreeClickListener(this, 1))
    }

    /**
     * Exposes booklist to other classes.
     */
    val bookList: ArrayList<BookBean> get() = booklist

    fun getBookDao(): BookDao = bookdbDao

    companion object {
        @JvmField
        val properties: Array<KProperty<Any>> = arrayOf()
    }

    override fun createBinding(): ImageGridBinding {
        val inflate = layoutInflater.inflate(R.layout.act_tiptree_manager, baseBinding.rootLayout, false)
        baseBinding.rootLayout.addView(inflate)
        return ImageGridBinding.bind(inflate)
    }

    /**
     * Recursively attaches children to parentNode: first every book whose parentId equals
     * parentId, each followed by its own subtree, then every type whose bookId equals parentId as
     * a leaf. Example: book {id 3, parentId 0} and type {bookId 3} give root, folder 3 at level 1,
     * type at level 2.
     */
    private fun addChildNodes(parentNode: TreeFileNode, parentId: Int) {
        for (book in booklist) {
            if (book.parentId == parentId) {
                val childNode = TreeFileNode.fromBookBean(book, parentNode.level + 1, parentNode)
                childNode.parent = parentNode
                parentNode.children.add(childNode)
                // Matching by bookId finds the same folder in the rebuilt tree, since old nodes
                // are dropped on refresh.
                if (selectedNode != null && selectedNode!!.isDirectory && selectedNode!!.bookBean?.bookId == book.bookId) {
                    selectedNode = childNode
                }
                addChildNodes(childNode, book.bookId)
            }
        }
        for (type in typelist) {
            if (type.bookId == parentId) {
                val childNode = TreeFileNode.fromTypeBean(type, parentNode.level + 1, parentNode)
                childNode.parent = parentNode
                // A selected non-folder node is assumed to carry a typeBean.
                if (selectedNode != null && !selectedNode!!.isDirectory && selectedNode!!.typeBean!!.typeId == type.typeId) {
                    selectedNode = childNode
                }
                parentNode.children.add(childNode)
            }
        }
    }

    /**
     * Pre-order walk; children of collapsed nodes are skipped, so nodeList holds exactly the rows
     * the list shows.
     */
    private fun buildFlatListFromTree(node: TreeFileNode) {
        nodeList.add(node)
        if (node.isExpanded) {
            for (child in node.children) {
                buildFlatListFromTree(child)
            }
        }
    }

    // 与节点同为文件夹或同为类型的兄弟节点
    fun getSiblingFolders(node: TreeFileNode): MutableList<TreeFileNode> {
        // A node without a parent is treated as a root child. The result includes node itself,
        // since it matches its own isDirectory.
        val parent = node.parent ?: rootNode
        val result = arrayListOf<TreeFileNode>()
        if (parent != null) {
            for (child in parent.children) {
                if (node.isDirectory == child.isDirectory) {
                    result.add(child)
                }
            }
        }
        return result
    }

    fun refreshTree() {
        // Expanded state lives on the old nodes, so it is saved by uniqueId before the tree is
        // rebuilt from fresh database rows.
        val expandedIds = mutableSetOf<String>()
        rootNode?.let { collectExpanded(it, expandedIds) }
        typelist.clear()
        booklist.clear()
        typelist.addAll(typeDao.allTypes as ArrayList<TypeBean>)
        booklist.addAll(bookdbDao.all as ArrayList<BookBean>)
        nodeList.clear()
        rootNode = TreeFileNode(0, getString(R.string.app_name), true, 0, true)
        nodeList.add(rootNode!!)
        addChildNodes(rootNode!!, 0)
        // Restoring must come before flattening, or collapsed parents would hide rows that were
        // open. It only sets isExpanded to true and never collapses a node.
        rootNode?.let { restoreExpanded(it, expandedIds) }
        nodeList.clear()
        buildFlatListFromTree(rootNode!!)
        // The whole list is rebound because rows can be added, removed or moved anywhere in the
        // tree.
        adapter?.notifyDataSetChanged()
        // Read by onDestroy.
        treeChanged = true // 标记树已变化
    }

    override fun onBackPressed() {
        // 直接返回上一个页面，不调用refreshTree()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // 只有当树有变化时才发送通知
        if (treeChanged) {
            // Posted only if refreshTree ran at least once during this screen's life.
            EventBus.getDefault().post(MessBean(5, 0))
        }
        super.onDestroy()
        adapter = null
    }

    private fun collectExpanded(node: TreeFileNode, expandedIds: MutableSet<String>) {
        if (node.isExpanded) {
            expandedIds.add(node.uniqueId)
        }
        for (child in node.children) {
            collectExpanded(child, expandedIds)
        }
    }

    private fun restoreExpanded(node: TreeFileNode, expandedIds: Set<String>) {
        if (expandedIds.contains(node.uniqueId)) {
            node.isExpanded = true
        }
        for (child in node.children) {
            restoreExpanded(child, expandedIds)
        }
    }

    override fun onStateChanged(z: Boolean) {
        super.onStateChanged(z)
        actBinding.rootLayout.setBackgroundResource(R.color.transparent)
    }

    /**
     * An empty bookName means a new folder; BookNameSubmitListener makes the same test to choose
     * insert or update.
     */
    fun showBookNameDialog(bookBean: BookBean) {
        DialogUtils.showEditDialog(
            this,
            getString(if (TextUtils.isEmpty(bookBean.bookName)) R.string.add_collect else R.string.edit_collect),
            bookBean.bookName,
            BookNameSubmitListener(bookBean, this@TypeTreeManagerActivity)
        )
    }

    /**
     * When z is true a new TypeBean replaces bean: its id is the highest typeId plus one, its
     * order is the last list entry's order plus one, and its bookId is the given folder's id or 0.
     * With typeIds 2, 7, 5 the new id is 8.
     */
    fun showTypeEditDialog(z: Boolean, bookBean: BookBean?, bean: TypeBean) {
        var value = bean
        var maxId = 0
        for (tag in typelist) {
            // Starting from 0 with >=, an empty list gives maxId 0, so the first new type gets id
            // 1.
            if (tag.typeId >= maxId) {
                maxId = tag.typeId
            }
        }
        if (z) {
            maxId++
            val bookId = bookBean?.bookId ?: 0
            val order = if (typelist.size > 0) typelist[typelist.size - 1].order + 1 else 0
            value = TypeBean(maxId, bookId, order, "", "", 0)
        }
        val typeSaveCallback = TypeSaveCallback(z, this)
        val tipStrings = NoteUtils.getTipStrings(this)
        val layoutInflater2 = layoutInflater.inflate(R.layout.dialog_pickcolor, null, false)
        val imageGridBinding2 = ImageGridBinding2.bind(layoutInflater2)
        val builder = DialogBuilder(this)
        builder.setView(imageGridBinding2.root).create().apply {
            imageGridBinding2.tvTitle.text = getString(if (TextUtils.isEmpty(value.typeName)) R.string.add_tip else R.string.edit_tip)
            val strArr = Ref.ObjectRef<String>()
            // strArr holds the chosen colour string and is shared with ColorFilterListener and
            // TypeEditConfirmListener; new types start with the first palette entry.
            strArr.element = if (TextUtils.isEmpty(value.typeName)) tipStrings[0] else value.colorId
            // Color.parseColor throws on a string it cannot parse. The fallback random opaque
            // colour tints only the preview; strArr keeps the original string.
            val color = try {
                Color.parseColor(strArr.element)
            } catch (e: Exception) {
                Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
            }
            imageGridBinding2.imgType.setColorFilter(color)
            imageGridBinding2.etTipname.setText(if (TextUtils.isEmpty(value.typeName)) "" else value.typeName)
            var selected = 0
            if (!TextUtils.isEmpty(value.typeName)) {
                // Reads tipStrings indices 0 to 17, so the palette must have at least 18 entries.
                // The last match wins, and no match leaves the first swatch selected.
                for (i in 0..17) {
                    if (tipStrings[i] == value.colorId) {
                        selected = i
                    }
                }
            }
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL)
            imageGridBinding2.grid.let {
                it.layoutManager = staggeredGridLayoutManager
                it.adapter = ColorPickAdapter(this@TypeTreeManagerActivity, selected, tipStrings, ColorFilterListener(strArr, imageGridBinding2))
            }
            imageGridBinding2.btnCancel.setOnClickListener { dismiss() }
            imageGridBinding2.btnConfirm.setOnClickListener(
                TypeEditConfirmListener(
                    imageGridBinding2,
                    this@TypeTreeManagerActivity,
                    value,
                    strArr,
                    typeSaveCallback,
                    this
                )
            )
            // The dialog is shown before focus is requested; the flag value 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            show()
            val et_tipname: EditText = imageGridBinding2.etTipname
            et_tipname.isFocusable = true
            et_tipname.isFocusableInTouchMode = true
            et_tipname.requestFocus()
            val systemService = et_tipname.context.getSystemService(InputMethodManager::class.java)
            systemService!!.showSoftInput(et_tipname, 1)
        }
    }

    /**
     * Saves the folder name from the edit dialog. For a new folder the id is the highest bookId
     * plus one and the order is the last list entry's order plus one. The incoming bean's bookId,
     * which AddChoiceCallback sets to the selected folder's id or 0, becomes the second BookBean
     * constructor argument.
     */
    class BookNameSubmitListener(
        private val bookBean: BookBean,
        private val activity: TypeTreeManagerActivity
    ) : Callback<String?> {
        override fun onResult(value: String?) {
            val text = value.orEmpty()
            if (TextUtils.isEmpty(bookBean.bookName)) {
                var i = 0
                for (book in activity.booklist) {
                    if (book.bookId >= i) {
                        i = book.bookId
                    }
                }
                val bookId = bookBean.bookId
                val size = i + 1
                val order =
                    if (activity.booklist.size > 0) activity.booklist[activity.booklist.size - 1].order + 1 else 0
                val newBook = BookBean(size, bookId, order, text)
                activity.bookdbDao.insert(newBook)
                activity.booklist.add(newBook)
            } else {
                // Renaming writes a copy; the in-memory bean is replaced on the refresh below.
                activity.bookdbDao.update(bookBean.copy(bookName = text))
            }
            activity.refreshTree()
        }
    }

    class TypeSaveCallback(
        private val z: Boolean,
        private val activity: TypeTreeManagerActivity
    ) : Callback<TypeBean> {
        /**
         * z comes from showTypeEditDialog and chooses insert for a new type, update for an edit.
         */
        override fun onResult(typeBean: TypeBean) {
            if (z) {
                activity.typeDao.insertType(typeBean)
                activity.typelist.add(typeBean)
            } else {
                activity.typeDao.updateType(typeBean)
            }
            activity.refreshTree()
        }
    }

    // 0 新建文件夹，其他新建类型
    class AddChoiceCallback(
        private val activity: TypeTreeManagerActivity
    ) : Callback<Int> {
        /**
         * A selected folder becomes the parent of the new folder or type; otherwise both go to the
         * root level.
         */
        override fun onResult(index: Int) {
            if (index == 0) {
                var newBook = BookBean(0, 0, -1, "")
                if (activity.selectedNode?.bookBean != null) {
                    newBook = BookBean(activity.selectedNode?.bookBean!!.bookId, -1, -1, "")
                }
                activity.showBookNameDialog(newBook)
            } else {
                // The -1 placeholder bean is replaced inside showTypeEditDialog because z is true.
                activity.showTypeEditDialog(true, activity.selectedNode?.bookBean, TypeBean(-1, -1, -1, "", "", 0))
            }
        }
    }

    // 把类型移到目标文件夹
    class MoveTypeCallback(
        private val node: TreeFileNode,
        private val activity: TypeTreeManagerActivity
    ) : Callback<BookBean> {
        override fun onResult(targetBook: BookBean) {
            // Target id 0, the root, is refused with a toast. Moving into the current folder does
            // nothing and skips the refresh.
            if (targetBook.bookId == 0) {
                ToastUtils.showToast(activity, activity.getString(R.string.change_err))
            } else if (node.typeBean!!.bookId != targetBook.bookId) {
                activity.typeDao.updateType(node.typeBean!!.copy(bookId = targetBook.bookId))
                activity.refreshTree()
            }
        }
    }

    // 把文件夹移到目标文件夹
    class MoveBookCallback(
        private val node: TreeFileNode,
        private val activity: TypeTreeManagerActivity
    ) : Callback<BookBean> {
        override fun onResult(targetBook: BookBean) {
            val bookBean = node.bookBean!!
            // Skips the update when the folder already sits under the target or the target is the
            // folder itself.
            if (bookBean.parentId != targetBook.bookId && bookBean.bookId != targetBook.bookId) {
                activity.bookdbDao.update(bookBean.copy(parentId = targetBook.bookId))
                activity.refreshTree()
            }
        }
    }

    class DeleteTypeAction(
        private val node: TreeFileNode,
        private val activity: TypeTreeManagerActivity
    ) : () -> Unit {
        override fun invoke() {
            // The selection is cleared before the refresh so addChildNodes does not try to match
            // the deleted node.
            activity.selectedNode = null
            // The type's notes go to the trash with the current time before the type row is
            // deleted.
            activity.collectdbDao.moveTypeToTrash(node.typeBean!!.typeId, System.currentTimeMillis())
            activity.typeDao.deleteType(node.typeBean!!.typeId)
            activity.refreshTree()
        }
    }

    class DeleteBookAction(
        private val node: TreeFileNode,
        private val activity: TypeTreeManagerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.selectedNode = null
            activity.deleteBook(node.bookBean!!)
            activity.refreshTree()
        }
    }

    /**
     * EmptyAction, IdleAction, NoAction and SkipAction have empty invoke bodies.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }

    object IdleAction : () -> Unit {
        override fun invoke() {}
    }

    object NoAction : () -> Unit {
        override fun invoke() {}
    }

    object SkipAction : () -> Unit {
        override fun invoke() {}
    }

    // 删除文件夹及其中的类型和子文件夹
    fun deleteBook(typeBean: BookBean) {
        // Deletes the folder row, then trashes the notes and deletes every type directly inside
        // it, then recurses into each child folder. It iterates the in-memory lists, which it does
        // not change, so the caller's refreshTree is what brings them back in line with the
        // database. Example: deleting folder 3 that holds folder 9 also removes the types of
        // folder 9.
        bookdbDao.delete(typeBean.bookId)
        val it = typelist
        for (tag in it) {
            if (tag.bookId == typeBean.bookId) {
                collectdbDao.moveTypeToTrash(tag.typeId, System.currentTimeMillis())
                typeDao.deleteType(tag.typeId)
            }
        }
        val it2 = booklist
        for (book in it2) {
            if (book.parentId == typeBean.bookId) {
                deleteBook(book)
            }
        }
    }

}
