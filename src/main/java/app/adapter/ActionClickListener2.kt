/*
 * Routes clicks from several screens through one listener: the integer `action` picks a branch,
 * and `target` and `extra` are cast to whatever that branch needs. The cases cover selecting an AI
 * model, opening a note title, expanding a file-tree node, selecting a tree entry, resetting a
 * search, exporting a mind map as a new note, showing a drag-to-sort sheet for sibling nodes,
 * leaving the guide screen, and editing the WebDAV folder. The listener holds no state of its own.
 * Each branch only reads or changes the objects passed in when the listener was built.
 */
package app.adapter

import com.google.gson.Gson
import android.view.View
import android.app.Dialog as ILil_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchListBinding
import app.binding.SettingsBinding2
import app.binding.SortNodeDialogBinding
import app.callback.WebDavConfig
import app.chat.InsertArticleDialog
import app.dialog.DialogUtils
import callback.Callback2
import app.edit.DialogClickListener
import app.edit.ForwardingItemListener
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.R
import com.zallalin.now.bean.AiModel
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.bean.TreeFileNode
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.main.GuideActivity
import com.zallalin.now.modules.main.settings.CloudActivity
import com.zallalin.now.modules.main.settings.WebdavFolderListener
import java.util.LinkedList
import com.google.android.material.bottomsheet.BottomSheetDialog as ILL_2

/**
 * The caller must pair each action code with matching `target` and `extra` types. A mismatch
 * throws a ClassCastException on click, not when the listener is built.
 */
class ActionClickListener2(val target: Any?, val action: Int, val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val self = target as AiModelAdapter2
                val item = extra as AiModel
                self.onModelSelected?.invoke(item)
            }
            1 -> {
                val self = target as NoteTitleAdapter
                val bean = extra as KNoteBean
                self.titleClickCallback?.onResult(bean)
            }
            2 -> {
                val self = target as FileTreeAdapter
                val node = extra as TreeFileNode
                self.toggleExpand(node)
            }
            // Unlike the other cases, `target` holds the node and `extra` holds the adapter here.
            3 -> {
                val node = target as TreeFileNode
                val self = extra as TreeFileAdapter
                // The key joins id, level and uniqueId; for example, id 7, level 2 and uniqueId
                // "a" give "7;2;a". Two nodes count as the same selection only if all three parts
                // match.
                val key = "${node.id};${node.level};${node.uniqueId}"
                // Clicking the selected node again clears the selection to an empty key, so the
                // click works as a toggle.
                self.selectedKey = if (key == self.selectedKey) "" else key
                self.notifyDataSetChanged()
                // The node is reported after every click, whether it was just selected or
                // deselected.
                self.listener.onResult(node)
            }
            4 -> {
                val self = target as InsertArticleDialog
                val binding = extra as SearchListBinding
                val search = binding.searchInput
                // Both the paging offset and the keyword are reset before the text is cleared, so
                // the search starts from the first page with no filter.
                self.nextOffset = 0
                self.searchKeyword = ""
                search.setText("")
            }
            5 -> {
                val self = target as MindMapEditActivity
                val adapter = extra as MarkdownTableAdapter
                // `isSaving` is set first, and `updateTreeJson` runs before the tree is read, so
                // the export sees the latest edits.
                self.isSaving = true
                self.updateTreeJson()
                val exportList = ArrayList<OutLineNode>()
                val rootNode = adapter.treeModel.rootNode.value as TreeNode // 从根节点开始导出
                val rootOutLine = OutLineNode()
                rootOutLine.title = rootNode.title
                // The root gets nodeId 0, parentId -1 and level 0. Its children are then flattened
                // at level 1 with parent id 0, so the exported list keeps the tree shape as id and
                // parent links.
                rootOutLine.nodeId = 0
                rootOutLine.parentId = -1
                rootOutLine.level = 0
                rootOutLine.state = 1
                exportList.add(rootOutLine)
                // 递归展开子节点
                MindMapEditActivity.flattenTree(exportList, rootNode, rootOutLine.level + 1, rootOutLine.nodeId)

                val mindTitle = rootOutLine.title
                // The flat outline list is stored as Gson JSON, and its title comes from the root
                // node's title.
                val minContent = Gson().toJson(exportList)
                self.saveAsNewNote(4, mindTitle, minContent)
            }
            6 -> {
                // `target` is the menu dialog, which is dismissed whether or not a node is
                // selected. With no selection, nothing else happens.
                val dialog = target as ILil_2
                val self = extra as MindMapEditActivity
                dialog.dismiss()
                val currentNode = self.selectedTreeNode
                if (currentNode != null) {
                    val dataList = ArrayList<NodeModel<TreeNode>>()
                    // 复制待排序的节点列表
                    dataList.addAll(currentNode.parentNode.childNodes as LinkedList<NodeModel<TreeNode>>)
                    val bottomSheetDialog = ILL_2(self)
                    bottomSheetDialog.dismissWithAnimation = false
                    val binding = SortNodeDialogBinding.inflate(self.layoutInflater)
                    bottomSheetDialog.setContentView(binding.root)

                    val recyclerView = binding.rvNodes as RecyclerView
                    recyclerView.layoutManager = LinearLayoutManager(self, RecyclerView.VERTICAL, false)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.isNestedScrollingEnabled = false

                    val adapter = MindMapNodeAdapter(self, dataList)
                    recyclerView.adapter = adapter

                    // 首先创建一个 DragCallback 实例
                    val callback = DragCallback<NodeModel<TreeNode>>(null, dataList)
                    callback.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                    // 绑定拖拽排序到列表
                    val itemTouchHelper = ItemTouchHelper(callback)
                    itemTouchHelper.attachToRecyclerView(recyclerView)
                    // The adapter's listener gets the ItemTouchHelper, which lets row events start
                    // drags.
                    adapter.listener = ForwardingItemListener(itemTouchHelper)

                    // 设置按钮点击事件
                    binding.btnSave.setOnClickListener(DialogClickListener(self, bottomSheetDialog, dataList))
                    binding.btnCancel.setOnClickListener {
                        bottomSheetDialog.dismiss()
                    }
                    bottomSheetDialog.show()
                }
            }
            7 -> {
                val dialog = target as ILil_2
                val activity = extra as GuideActivity
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                // Any action code without its own case lands here, so this branch must stay last.
                val self = target as CloudActivity
                val config = extra as WebDavConfig
                val binding = self.getActBinding() as SettingsBinding2
                val currentWebdavFolder = binding.helpPref.contentt
                val title = self.getString(R.string.webdavfolder)
                // A trailing slash is added for display if missing, so "notes" is shown as
                // "notes/" while "notes/" stays the same.
                val showFolder = if (!currentWebdavFolder.endsWith("/")) currentWebdavFolder + "/" else currentWebdavFolder
                DialogUtils.showEditDialog(self, title, showFolder, WebdavFolderListener(self, config) as Callback2<String?>)
            }
        }
    }
}
