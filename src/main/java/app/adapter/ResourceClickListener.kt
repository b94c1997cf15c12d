/*
 * Handles resource, note-list and tree-row clicks in one listener, chosen by `action`. The first
 * constructor accepts any action code. The second takes a TreeAdapter, position, eye icon and
 * node, and fixes the action to 2 so the click reaches the tree eye toggle. Actions 0 and 1 repeat
 * the resource and note-list toggles of NoteListClickListener. The eye toggle records its state
 * per position in the adapter's `eyeStates` map.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import app.binding.NoteItemBinding
import app.binding.PrimaryTextItemBinding
import app.common.NoteUtils
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.OpenResBean
import com.zallalin.now.bean.TreeNode

class ResourceClickListener : View.OnClickListener {
    /**
     * Chooses the branch in onClick. Any value other than 0 or 1 reaches the tree eye toggle.
     */
    val action: Int
    val owner: Any?
    val data: Any?
    val listener: Any?
    val position: Int

    /**
     * The caller chooses the action, so `data` and `listener` must match the types that branch
     * casts them to.
     */
    constructor(owner: BaseListAdapter<*, *>, data: Any?, listener: Any?, position: Int, action: Int) {
        this.action = action
        this.owner = owner
        this.data = data
        this.listener = listener
        this.position = position
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adapter = owner as OpenResAdapter
                val item = data as OpenResBean
                val binding = listener as PrimaryTextItemBinding
                if (adapter.selectable) {
                    val selectedNames = adapter.selectedNames
                    // Selection is tracked by resource name, and the icon's selected state is
                    // flipped along with it.
                    if (selectedNames.contains(item.name)) {
                        binding.icon.isSelected = false
                        selectedNames.remove(item.name)
                    } else {
                        binding.icon.isSelected = true
                        selectedNames.add(item.name)
                    }
                } else {
                    adapter.listener?.onResult(position)
                }
            }

            1 -> {
                val adapter = owner as NoteListAdapter
                val binding = data as NoteItemBinding
                val bean = listener as KNoteBean

                // The title view's tag must already hold a Boolean, and it records whether the
                // note is in `selectedNotes`.
                if (adapter.selectionMode) {
                    val titleView = binding.titleText
                    val isChecked = titleView.tag as Boolean

                    if (!isChecked) {
                        // 从关闭变为开启 -> 加入集合
                        if (!adapter.selectedNotes.contains(bean)) {
                            adapter.selectedNotes.add(bean)
                        }
                        titleView.tag = true
                    } else {
                        // 从开启变为关闭 -> 从集合移除
                        adapter.selectedNotes.remove(bean)
                        titleView.tag = false
                    }
                    // 刷新列表
                    adapter.notifyDataSetChanged()
                } else {
                    // 普通打开逻辑
                    adapter.clickedPosition = position
                    NoteUtils.openNoteByAction(adapter.context, bean)
                }
            }

            else -> {
                val adapter = owner as TreeAdapter
                val imageView = data as ImageView
                val node = listener as NodeModel<TreeNode?>
                // With no tree listener set, the click does nothing at all. The icon and
                // `eyeStates` stay as they were.
                when (val listener = adapter.listener) {
                    null -> {
                        Unit
                    }

                    else -> {
                        // A missing entry counts as false. For example, the first click on
                        // position 3 shows eye_close, stores true and reports code 1. A second
                        // click shows the eye again, stores false and reports code 2.
                        if (!adapter.eyeStates.containsKey(position) || !(adapter.eyeStates.get(position) as Boolean)) {
                            imageView.setImageResource(R.drawable.eye_close)
                            // The state is keyed by row position, not by node, so it belongs to
                            // whichever node is at that position.
                            adapter.eyeStates.put(position, true)
                            listener.onItemClick(1, node)
                        } else if (adapter.eyeStates.containsKey(position) && adapter.eyeStates.get(position) as Boolean) {
                            imageView.setImageResource(R.drawable.eye)
                            adapter.eyeStates.put(position, false)
                            listener.onItemClick(2, node)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used for tree rows, with action fixed at 2 so the click takes the eye-toggle branch.
     */
    constructor(adapter: TreeAdapter, position: Int, imageView: ImageView, nodeModel: NodeModel<TreeNode?>) {
        action = 2
        owner = adapter
        this.position = position
        data = imageView
        listener = nodeModel
    }
}
