package com.zallalin.now.modules.edit

import com.zallalin.now.bean.OutLineNode

class ClearTreeAction(
    private val activity: OutLineEditActivity
) : () -> Unit {
    override fun invoke() {
        activity.descendants.clear()
        // Nothing is removed when no row is selected or editPosition is past the last item.
        if (activity.adapter2.editPosition < 0 || activity.adapter2.itemCount <= activity.adapter2.editPosition) return
        val root = activity.adapter2.getNode(activity.adapter2.editPosition)
        // The root goes in first, then its descendants; both lists drop all of them.
        activity.descendants.add(root)
        activity.collectDescendants(root, activity.adapter2.editPosition)
        activity.adapter2.visibleNodes.removeAll(activity.descendants)
        activity.adapter2.allNodes.removeAll(activity.descendants)
        // A cleared outline goes on as a new one starts: with one empty root row.
        if (activity.adapter2.allNodes.isEmpty()) {
            activity.adapter2.allNodes.add(OutLineNode().apply { nodeId = 0; parentId = -1; level = 0; state = 1 })
            activity.adapter2.visibleNodes.addAll(activity.adapter2.allNodes)
            activity.adapter2.rebuildChildMap()
        }
        activity.adapter2.notifyDataSetChanged()
    }
}
