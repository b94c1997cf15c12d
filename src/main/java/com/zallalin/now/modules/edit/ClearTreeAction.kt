package com.zallalin.now.modules.edit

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
        activity.adapter2.notifyDataSetChanged()
    }
}
