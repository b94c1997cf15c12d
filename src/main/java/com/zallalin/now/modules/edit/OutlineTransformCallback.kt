/*
 * Saves the outline first so the outline note itself is current, then builds the new note from
 * allNodes: Markdown text from appendMarkdown, or a TreeNode tree from fillTreeNode serialised
 * with Gson.
 */
package com.zallalin.now.modules.edit

import callback.Callback2
import com.google.gson.Gson
import com.zallalin.now.bean.TreeNode

/**
 * The outline's "convert" menu: the outline is saved, then 0 saves it as a new Markdown note and
 * 1 as a new mind map, and the screen closes.
 */
class OutlineTransformCallback(private val activity: OutLineEditActivity) : Callback2<Int?> {
    override fun onResult(value: Int?) {
        activity.saveOutline()
        val root = activity.adapter2.allNodes[0]
        // Any other value, null included, only saves.
        when (value) {
            0 -> activity.saveAndFinish(root.title, 1, activity.appendMarkdown(), false)
            1 -> {
                val tree = TreeNode(root.title)
                activity.fillTreeNode(root, tree)
                activity.saveAndFinish(root.title, 3, Gson().toJson(tree), false)
            }
        }
    }
}
