package com.zallalin.now.modules.edit

class ClearTreeAction(
    private val activity: OutLineEditActivity
) : () -> Unit {
    override fun invoke() {
        activity.descendants.clear()
        // Nothing is removed when rootPos is past the last item.
        if (activity.adapter.itemCount <= activity.adapter.rootPos) return
        val root = activity.adapter.getItem(activity.adapter.rootPos)
        // The root goes in first, then its descendants; both lists drop all of them.
        activity.descendants.add(root)
        activity.collectDescendants(root, activity.adapter.rootPos)
        activity.adapter.mIdeaList.removeAll(activity.descendants)
        activity.adapter.allList.removeAll(activity.descendants)
        activity.adapter.toast()
    }
}
