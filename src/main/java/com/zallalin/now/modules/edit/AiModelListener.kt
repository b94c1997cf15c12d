/*
 * Forwards row events to the outline activity, using flag as the row's position.
 */
package com.zallalin.now.modules.edit

import com.zallalin.now.bean.OutLineNode
import outline.OutlineCallback

/**
 * Hands the outline adapter's row events to the outline editor: a click (or a text edit) selects
 * the row, a folded row's arrow unfolds it, a long click opens the row's menu.
 */
class AiModelListener(private val activity: OutLineEditActivity) : OutlineCallback {
    override fun onNodeClick(node: OutLineNode, flag: Int) {
        // Any click sets isDirty, even one that changes nothing.
        activity.isDirty = true
        activity.adapter2.editPosition = flag
    }

    /** The fold arrow of a folded row: the row unfolds. */
    override fun onEdit(node: OutLineNode, flag: Int) {
        activity.adapter2.expandNode(node, flag)
    }

    override fun onNodeLongClick(node: OutLineNode, flag: Int) {
        // The position is set first, so the menu opens for the long-clicked row.
        activity.adapter2.editPosition = flag
        activity.showPopupMenu()
    }
}
