package app.folder

import android.view.View
import android.widget.RelativeLayout
import androidx.emoji2.text.ILu4e28u4e28l_2
import app.adapter.TreeAdapter
import callback.Callback2
import app.support.EventListener
import com.zallalin.now.widget.treeview.model.NodeModel
import app.view.InsetsListener
import app.view.ViewInsets
import com.zallalin.now.bean.BookBean
import com.zallalin.now.modules.edit.EditActivity2
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class BookPickerHandler(
    val owner: Any,
    val listener: Any
) : InsetsListener, EventListener, TreeAdapter.TreeItemListener {

    override fun onItemClick(position: Int, nodeModel: NodeModel<Any?>) {
        val dialog = owner as FolderPickerDialog
        val pickerInterface = listener as Callback2<Any?>

        dialog.rootNode = nodeModel
        if (nodeModel.data !is BookBean) return

        val book = nodeModel.data as BookBean
        val id = book.bookId
        val childMap = dialog.childLists
        when (position) {
            1 -> {
                // keep a copy of the node's current children for this book
                val rootNode = dialog.rootNode
                if (rootNode != null) {
                    val children = rootNode.children
                    if (children != null) {
                        val childList = LinkedList<NodeModel<Any?>>()
                        childList.addAll(children)
                        childMap[id] = childList
                    }
                }
                val treeEditor = dialog.treeEditor
                treeEditor?.onNodeSelected(dialog.rootNode)
            }
            2 -> {
                val list = childMap[id]
                dialog.attachChildren(dialog.rootNode as NodeModel<BookBean>, list)
                val runnable = ILu4e28u4e28l_2(6, dialog)
                dialog.binding.contentView.postDelayed(runnable, 100L)
            }
            else -> {
                pickerInterface.onSelected(book)
                dialog.dialog.dismiss()
            }
        }
    }

    override fun applyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        val firstInit = owner as Ref.BooleanRef
        val activity2 = listener as EditActivity2
        // margins are only adjusted on the first pass
        if (firstInit.element) {
            firstInit.element = false
            insets.getBottomInset()
            val lp = activity2.binding.bottomBar.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = insets.getBottomInset()
            val lp2 = activity2.binding.floatingBar.layoutParams as RelativeLayout.LayoutParams
            lp2.bottomMargin = insets.getBottomInset() + activity2.toolbarHeight
        }
        return insets
    }
}
