/*
 * Groups a flat list of types under their books and shows the groups in a two-column grid backed
 * by StatisticTypeAdapter. The init block first counts, for each type, how often its typeId occurs
 * in selectedTypeIds. It then inflates the layout, passes the saved book and type selection to the
 * adapter, and wires the click callbacks before attaching the adapter to the list.
 */
package app.tree

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StatisticSpanSizeLookup as SpanSizeLookup
import app.adapter.StatisticTypeAdapter
import app.util.crypto.Prefs
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.bean.TypeItem
import callback.Callback2
import app.folder.TypeSelectDialog.NotAddListener
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerView
import hashing.AppSettings

class BookTypeStatisticView(
    var viewHeight: Int,
    context: Activity,
    bookListener: Callback2<Any?>,
    typeListener: Callback2<Any?>,
    var typelist: ArrayList<TypeBean>,
    var booklist: ArrayList<BookBean>,
    private val selectedTypeIds: ArrayList<Int>?,
    private val expanded:Boolean
) : LinearLayout(context) {
    companion object {
        @JvmField
        var emptyText: String = ""
    }

    lateinit var list: ArrayList<TypeBean>
    private var adapter: StatisticTypeAdapter? = null
    lateinit var bookItems: ArrayList<TypeItem>
    init {
        bookItems = ArrayList()
        bookItems.clear()
        for (b in booklist) {
            //数据处理
            val li = ArrayList<TypeBean>()
            val item = TypeItem(b, li)
            var sum =0
            for (o in typelist) {
                if (o.bookId == b.bookId ) {

                    // The count is written into the shared TypeBean objects from typelist and
                    // reset first, so duplicates in selectedTypeIds add up: with [3, 3, 5], type 3
                    // gets 2 and type 5 gets 1.
                    o.sum = 0
                    if (!selectedTypeIds.isNullOrEmpty()) {
                        for (selectedTypeId in selectedTypeIds) {
                            if (selectedTypeId == o.typeId) {
                                o.sum++
                            }
                        }
                    }
                    sum +=o.sum
                    item.list.add(o)
                }
            }
            // Books with no matching types are left out; the rest get a leading synthetic entry
            // built with -2 as its first argument, whose sum is the book's total, e.g. 3 for the
            // counts above.
            if (item.list.size > 0) {
                //增加查看全部
                item.list.add(0,TypeBean(-2, b.bookId, 0, context.getString(R.string.see_all), context.resources.getString(R.string.tip0),sum))
                bookItems.add(item)
            }
        }

        val v = LayoutInflater.from(context).inflate(R.layout.dialog_statistic, null, true) as LinearLayout
        v.layoutParams  = LayoutParams(LayoutParams.MATCH_PARENT, viewHeight)
        addView(v)
        val rvType: RecyclerView = v.findViewById(R.id.rv_type)
        list = ArrayList()
        list.addAll(typelist)


        val typeAdapter = StatisticTypeAdapter(context, bookItems)
        adapter = typeAdapter

        // The persisted selection is read with fallback defaults for when nothing has been stored,
        // and the adapter uses it to mark the selected book and type in single-select mode with
        // counts shown.
        val bookId =Prefs.getInt(AppSettings.getInstance(),"select_book_id",-2)
        val typeId =Prefs.getInt(AppSettings.getInstance(),"select_type_id",-1)
        typeAdapter.multiSelect = false
        typeAdapter.showSum = true
        typeAdapter.selectedBookId = bookId
        typeAdapter.selectedTypeId = typeId
        if (expanded) adapter?.load()
        val gridLayoutManager = GridLayoutManager(context, 2)
        // The span lookup is built from the same adapter, which is non-null here because it was
        // assigned just above.
        val spanSizeLookup = SpanSizeLookup(adapter!!)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        rvType.layoutManager = gridLayoutManager
        adapter?.notifyDataSetChanged()
        adapter?.childClickListener = PositionSelectListener(this, bookListener as Callback2<TypeBean>, typeListener as Callback2<BookBean>)
        // rv_type in dialog_statistic must be an ExpandableRecyclerView, otherwise this cast
        // throws ClassCastException.
        adapter?.hasNoChildListener = NotAddListener(rvType as ExpandableRecyclerView)
        rvType.adapter = adapter
    }
}
