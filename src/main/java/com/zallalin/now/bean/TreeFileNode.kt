/*
 * Models one node of a book and category tree: fromBookBean builds book nodes (isDirectory true)
 * and fromTypeBean builds category nodes, and each keeps its source bean. Nodes link upward
 * through parent and downward through children. The factories set parent but never add the node to
 * the parent's children, so callers must append it themselves. uniqueId prefixes the id by kind,
 * so a book and a category with the same id stay distinct.
 */
package com.zallalin.now.bean

import java.io.Serializable

/**
 * 通用树节点模型
 * 可以表示书籍或分类
 */
data class TreeFileNode(
    val id: Int,  // 书籍或分类的ID
    val title: String,
    val isDirectory: Boolean, // true表示书籍，false表示分类
    val level: Int,
    var isExpanded: Boolean = false,
    var parent: TreeFileNode? = null,
    val children: MutableList<TreeFileNode> = mutableListOf(),
    val bookBean: BookBean? = null,  // 原始书籍数据
    val typeBean: TypeBean? = null,  // 原始分类数据
    var noteCount: Int = 0  // 笔记数量
) : Serializable {

    /**
     * 唯一ID（组合bookId或typeId与isDirectory标志）
     */
    val uniqueId: String = if (isDirectory) "Book-$id" else "Type-$id"

    // parent is left out of equals/hashCode/toString so the parent-child links do not recurse.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreeFileNode) return false
        // Compares children recursively, so equality walks the whole subtree; isExpanded and
        // noteCount take part, so changing either changes equality.
        return id == other.id && title == other.title && isDirectory == other.isDirectory &&
            level == other.level && isExpanded == other.isExpanded && children == other.children &&
            bookBean == other.bookBean && typeBean == other.typeBean && noteCount == other.noteCount
    }

    /**
     * Hashes exactly the fields equals compares, so equal nodes hash alike; the hash changes
     * whenever isExpanded, noteCount or children change.
     */
    override fun hashCode(): Int =
        listOf(id, title, isDirectory, level, isExpanded, children, bookBean, typeBean, noteCount).hashCode()

    /**
     * Prints the parent only by its uniqueId, such as parent=Book-3; printing it whole would print
     * this node again through its children.
     */
    override fun toString(): String =
        "TreeFileNode(id=$id, title=$title, isDirectory=$isDirectory, level=$level, isExpanded=$isExpanded, " +
            "parent=${parent?.uniqueId}, children=$children, bookBean=$bookBean, typeBean=$typeBean, noteCount=$noteCount)"

    companion object {
        /**
         * 从BookBean创建目录节点
         */
        fun fromBookBean(bookBean: BookBean, level: Int, parent: TreeFileNode? = null): TreeFileNode {
            // Level is taken as given rather than derived from parent; children starts empty and
            // noteCount at 0.
            return TreeFileNode(
                id = bookBean.bookId,
                title = bookBean.bookName,
                isDirectory = true,
                level = level,
                parent = parent,
                bookBean = bookBean
            )
        }

        /**
         * 从TypeBean创建文件节点
         */
        fun fromTypeBean(typeBean: TypeBean, level: Int, parent: TreeFileNode? = null): TreeFileNode {
            // Unlike fromBookBean, isDirectory is false here, so a typeId of 7 gives the uniqueId
            // Type-7.
            return TreeFileNode(
                id = typeBean.typeId,
                title = typeBean.typeName,
                isDirectory = false,
                level = level,
                parent = parent,
                typeBean = typeBean
            )
        }
    }
}
