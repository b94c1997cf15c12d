/*
 * Screen for managing books and the types under them. It reads all books and types from the
 * database, groups each book's types into bookItems and shows them in an expandable list through
 * bookadapter. The DAOs, the lists and the adapter are lazily built delegated properties whose
 * caches are cleared when the activity is destroyed. Each adapter callback gets an IntArray
 * holding an action code followed by group and child positions; most actions write to the
 * database, reload through loadData and then refresh the adapter. On destroy, a bus message is
 * posted if anything changed.
 */
package com.zallalin.now.modules.main.settings

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import bus.MessageBus
import callback.Callback
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.bean.TypeItem
import com.zallalin.now.widget.expandablerecyclerview.ExpandableItemAnimator
import databinding.ActTipManagerBinding
import decoration.DividerDecoration
import dialog.BookSelectDialog
import dialog.DialogUtils
import java.util.ArrayList
import java.util.Collections
import util.ToastUtils

class TypeManagerActivity : BaseActivity() {

    /**
     * Set by loadData from its argument and set to true directly by child moves, which skip
     * loadData. onDestroy reads it.
     */
    private var dataChanged = false  //数据是否变化过，决定退出时是否发送通知


    /**
     * Each DAO is fetched from the database on its first read and dropped when the activity is
     * destroyed.
     */
    val typeDao :com.zallalin.now.db.TypeDao by TypeDaoDelegate(this, TypeDaoProvider)

    val bookdbDao :com.zallalin.now.db.BookDao by BookDaoDelegate(this, BookDaoProvider)

    private val collectdbDao :com.zallalin.now.db.CollectdbDao by CollectDaoDelegate(this, CollectDaoProvider)

    /**
     * These lists start empty, and loadData clears and refills the same list objects.
     */
    val typelist :ArrayList<TypeBean> by TypeListDelegate(this, TypeListProvider)

    val booklist :ArrayList<BookBean> by BookListDelegate(this, BookListProvider)

    val bookItems :ArrayList<TypeItem> by BookItemsDelegate(this, BookItemsProvider)

    /**
     * The adapter is built on its first read from bookItems, so bookItems must already be filled
     * by then.
     */
    val bookadapter :com.zallalin.now.adapter.MarketsAdapter by AdapterDelegate(this, AdapterProvider(this))

    /**
     * Inflates the layout into the base layout's content frame and attaches it there.
     */
    override fun createBinding(): ViewBinding {
            return ActTipManagerBinding.inflate(layoutInflater, baseBinding().flContent, true)
        }

    override fun initView() {


        super.initView()
        loadData(false)
        // positions holds the action, the group index and the child index. Actions are 0 edit, 1
        // delete, 2 move up, 3 move down and 4 move to another book.
        bookadapter.onChildAction = object : Callback<IntArray> {
            override fun onResult(positions: IntArray) {
                val action = positions[0]
                if (action == 0) {
                    val book = bookItems[positions[1]].bookBean
                    val type = bookItems[positions[1]].list[positions[2]]
                    // Passing false makes editType keep this existing type instead of building a
                    // new one.
                    editType(false, book, type)
                } else if (action == 1) {
                    val title = getString(R.string.warm_hint)
                    val message = getString(R.string.delete_type).format(
                        bookItems[positions[1]]
                            .list[positions[2]].typeName
                    )
                    val buttons: List<String> = listOf(
                        getString(R.string.delete),
                        getString(R.string.cancel)
                    )
                    // The first lambda does the deletion. The type is looked up again from
                    // positions when that lambda runs.
                    DialogUtils.showHintDialog(
                        this@TypeManagerActivity,
                        title,
                        message,
                        buttons,
                        {
                            val type = bookItems[positions[1]].list[positions[2]]
                            // Collect records for the type are deleted, with the current time in
                            // milliseconds passed along, before the type row itself is deleted.
                            collectdbDao.deleteByTypeId(type.typeId, System.currentTimeMillis())
                            typeDao.deleteById(type.typeId)
                            loadData(true)
                            bookadapter.notifyDataSetChanged()
                        }, {}, {}
                    )
                } else if (action == 2) {
                    // The first child cannot move up.
                    if (positions[2] <= 0) return
                    val first = bookItems[positions[1]].list[positions[2]]
                    val second = bookItems[positions[1]].list[positions[2] - 1]
                    // The two types swap their order values and both are saved. Example: orders 5
                    // and 3 become 3 and 5.
                    val t = first.order
                    first.order = second.order
                    second.order = t
                    typeDao.update(first)
                    typeDao.update(second)
                    // The in-memory list is swapped to match without a reload, which is why
                    // dataChanged is set by hand below.
                    Collections.swap(bookItems[positions[1]].list, positions[2], positions[2] - 1)
                    val from: Int? = bookadapter.getChildPosition(positions[1], positions[2])
                    // When the adapter finds no flat position, the move animation is skipped. The
                    // delayed full refresh still runs after 500 ms.
                    if (from != null) bookadapter.notifyItemMoved(from, from - 1)
                    (requireBinding() as ActTipManagerBinding).rvTipmanager
                        .postDelayed({ bookadapter.notifyDataSetChanged() }, 500)
                    dataChanged = true
                } else if (action == 3) {
                    // The last child, at index size - 1, cannot move down.
                    if (positions[2] >= bookItems[positions[1]].list.size - 1) return
                    val first = bookItems[positions[1]].list[positions[2]]
                    val second = bookItems[positions[1]].list[positions[2] + 1]
                    val t = first.order
                    first.order = second.order
                    second.order = t
                    typeDao.update(first)
                    typeDao.update(second)
                    Collections.swap(bookItems[positions[1]].list, positions[2], positions[2] + 1)
                    val from: Int? = bookadapter.getChildPosition(positions[1], positions[2])
                    if (from != null) bookadapter.notifyItemMoved(from, from + 1)
                    (requireBinding() as ActTipManagerBinding).rvTipmanager.
                    postDelayed({ bookadapter.notifyDataSetChanged() }, 500)
                    dataChanged = true
                } else if (action == 4) {
                    // Reassigns the type to the book picked in the dialog, saves it and reloads.
                    BookSelectDialog(booklist) { book: BookBean ->
                        val type = bookItems[positions[1]].list[positions[2]]
                        type.bookId = book.bookId
                        typeDao.update(type)
                        loadData(true)
                        bookadapter.notifyDataSetChanged()
                    }.showDialog(supportFragmentManager)
                }
            }
        }
        // positions holds the action and the group index. Actions are 0 edit, 1 delete with
        // sub-groups, 2 move up, 3 move down and 4 set parent book.
        bookadapter.onGroupAction = object : Callback<IntArray> {
            override fun onResult(positions: IntArray) {
                val action = positions[0]
                if (action == 0) {
                    editBook(bookItems[positions[1]].bookBean)
                } else if (action == 1) {
                    val title = getString(R.string.warm_hint)
                    val message = getString(R.string.delete_type).format(
                        bookItems[positions[1]].bookBean.bookName
                    )
                    val buttons: List<String> = listOf(
                        getString(R.string.delete),
                        getString(R.string.cancel)
                    )
                    DialogUtils.showHintDialog(
                        this@TypeManagerActivity,
                        title,
                        message,
                        buttons,
                        {
                            // Deletes the group's book, its types and their collect records, and
                            // every group whose book lists it as parent, recursively.
                            deleteTypeItem(bookItems[positions[1]])
                            loadData(true)
                            bookadapter.notifyDataSetChanged()
                        }, {}, {}
                    )
                } else if (action == 2) {
                    // 先收起全部分组，稍后再移动
                    val adapter = bookadapter
                    // Every group is collapsed first. The swap runs 200 ms later, using the
                    // position captured in positions.
                    val groupCount = adapter.getGroupCount()
                    for (i in 0 until groupCount) {
                        adapter.expandState.put(i, false)
                    }
                    adapter.notifyDataSetChanged()
                    (requireBinding() as ActTipManagerBinding).rvTipmanager.postDelayed({
                        val position = positions[1]
                        // Group 0 has no group above it, so nothing happens for it.
                        if (position > 0) {
                            // The two books swap their order values and are saved. Reloading then
                            // rebuilds the groups in the order the DAO returns.
                            val first = bookItems[position].bookBean
                            val second = bookItems[position - 1].bookBean
                            val t = first.order
                            first.order = second.order
                            second.order = t
                            bookdbDao.update(first)
                            bookdbDao.update(second)
                            loadData(true)
                            bookadapter.notifyDataSetChanged()
                        }
                    }, 200)
                } else if (action == 3) {
                    // 先收起全部分组，稍后再移动
                    val adapter = bookadapter
                    val groupCount = adapter.getGroupCount()
                    for (i in 0 until groupCount) {
                        adapter.expandState.put(i, false)
                    }
                    adapter.notifyDataSetChanged()
                    (requireBinding() as ActTipManagerBinding).rvTipmanager.postDelayed({
                        val position = positions[1]
                        // The last group, at index size - 1, cannot move down.
                        if (position < bookItems.size - 1) {
                            val first = bookItems[position].bookBean
                            val second = bookItems[position + 1].bookBean
                            val t = first.order
                            first.order = second.order
                            second.order = t
                            bookdbDao.update(first)
                            bookdbDao.update(second)
                            loadData(true)
                            bookadapter.notifyDataSetChanged()
                        }
                    }, 200)
                } else if (action == 4) {
                    BookSelectDialog(booklist) { book: BookBean ->
                        val bookBean = bookItems[positions[1]].bookBean
                        // Makes the picked book the parent of this group's book. deleteTypeItem
                        // uses this parentId link to remove child groups.
                        bookBean.parentId = book.bookId
                        bookdbDao.update(bookBean)
                        loadData(true)
                        bookadapter.notifyDataSetChanged()
                    }.showDialog(supportFragmentManager)
                }
            }
        }
        bookadapter.onAddRefused = object : Callback<Boolean> {
            // The Boolean value is ignored. A toast is shown each time the adapter refuses an add.
            override fun onResult(value: Boolean) {
                ToastUtils.show(this@TypeManagerActivity, getString(R.string.not_add_tip))
            }
        }
        val view = (requireBinding() as ActTipManagerBinding).rvTipmanager
        view.setItemAnimator(ExpandableItemAnimator(view, true, 2))
        view.addItemDecoration(DividerDecoration())
        view.setLayoutManager(LinearLayoutManager(view.context))
        (requireBinding() as ActTipManagerBinding).rvTipmanager.setAdapter(bookadapter)
        baseBinding().titleBar.setVisibility(View.VISIBLE)
        baseBinding().tvTitle.setText(getString(R.string.tip_manager))
        baseBinding().ivRight.setVisibility(View.VISIBLE)
        baseBinding().ivRight.setImageResource(R.drawable.add)
        baseBinding().ivRight.setOnClickListener {
            // The add button lets the user pick a book for a new type or start a new book. See
            // BookSelectCallback.
            BookSelectDialog(booklist, BookSelectCallback(this)).showDialog(supportFragmentManager)
        }


    }

    override fun applyBackground(enabled: Boolean) {
        // After the base handling, the screen's root background is set to transparent.
        super.applyBackground(enabled)
        (requireBinding() as ActTipManagerBinding).root.setBackgroundResource(R.color.transparent)
    }

    /**
     * Clears all three lists and refills them from the DAOs. Then, for each book in query order,
     * it gathers the types whose bookId matches, keeping typelist order. Example: books 1 and 2
     * with types a(1), b(2) and c(1) give groups 1:[a, c] and 2:[b]. Types whose bookId matches no
     * book appear in no group.
     */
    fun loadData(changed: Boolean) {
        bookItems.clear()
        typelist.clear()
        booklist.clear()
        typelist.addAll(typeDao.queryAll() as ArrayList<TypeBean>)
        booklist.addAll(bookdbDao.queryAll() as ArrayList<BookBean>)
        for (bookBean in booklist) {
            val item: ArrayList<TypeBean> = java.util.ArrayList<TypeBean>()
            val items: TypeItem = TypeItem(bookBean, item)
            for (type in typelist) {
                if (type.bookId == bookBean.bookId){
                    items.list.add(type)}

            }
            bookItems.add(items)
        }
        // This overwrites dataChanged, so loadData(false) also clears an earlier change flag.
        dataChanged = changed
    }

    /**
     * Removes the group from bookItems and deletes its book row, then each type's collect records
     * and the type itself.
     */
    fun deleteTypeItem(item: TypeItem) {
        bookItems.remove(item)
        bookdbDao.deleteById(item.bookBean.bookId)
        for (bean in item.list) {

            collectdbDao.deleteByTypeId(bean.typeId, System.currentTimeMillis())

            typeDao.deleteById(bean.typeId)

        }
        // 递归删除子分组
        for (subitem in ArrayList(bookItems)) {
            if (subitem.bookBean.parentId == item.bookBean.bookId) deleteTypeItem(subitem)
        }
    }

    /**
     * An empty bookName selects the add title. BookSaveCallback also treats an empty name as an
     * insert.
     */
    fun editBook(bean: BookBean) {
        DialogUtils.showInputDialog(
            this,
            getString(if (TextUtils.isEmpty(bean.bookName)) R.string.add_collect else R.string.edit_collect),
            bean.bookName, BookSaveCallback(bean, this)
        )
    }

    /**
     * Builds a new type when isNew is set, and otherwise passes the given type to the dialog
     * unchanged.
     */
    fun editType(isNew: Boolean, book: BookBean, type: TypeBean?) {
        // typeId ends as the largest typeId in typelist, or 0 when the list is empty. Example: ids
        // 2, 7 and 5 give 7, so the new type gets 8.
        var typeId = 0
        for (item in typelist) {
            if (item.typeId >= typeId) {
                typeId = item.typeId
            }
        }
        var base: TypeBean? = type
        if (isNew) {
            // The new type's order is the last listed type's order plus one, or 0 when there are
            // no types.
            base = TypeBean(
                typeId + 1, book.bookId,
                if (typelist.size > 0) typelist[typelist.size - 1].order + 1 else 0,
                "", "", 0
            )
        }
        DialogUtils.showTypeDialog(
            this,
            base,
            TypeSaveCallback(isNew, this))
    }

    override fun onDestroy() {
        // The message is posted before super.onDestroy, which is when the lifecycle observers
        // clear the delegate caches.
        if (dataChanged)                      //发送一条消息通知数据已变化
            MessageBus.getInstance().post(MessBean<Any>(5, 0))
        super.onDestroy()
    }

}
