/*
 * A titled node with a mutable child list; Serializable lets a whole tree pass in one piece.
 */
package com.zallalin.now.bean

import java.io.Serializable

/**
 * One node of a mind map. The whole map is stored as the note's content, the root node as JSON.
 */
class TreeNode(@JvmField var title: String = "") : Serializable {
    @JvmField
    var childrens: MutableList<TreeNode> = ArrayList()
}
