/*
 * Mutable outline row whose fields Java code reads directly. A new node has level 0, parentId -1
 * and state 1 (expanded), and the class is Serializable for Java serialization.
 */
package com.zallalin.now.bean

import java.io.Serializable

/**
 * One row of an outline. Rows are stored as a flat JSON list; nodeId and parentId link a row to
 * its parent, level is the indent depth and state 1 means expanded.
 */
class OutLineNode : Serializable {
    @JvmField
    var nodeId: Int = 0
    @JvmField
    var parentId: Int = -1
    @JvmField
    var level: Int = 0
    @JvmField
    var state: Int = 1
    @JvmField
    var title: String = ""
}
