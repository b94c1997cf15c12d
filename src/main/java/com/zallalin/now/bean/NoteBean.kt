/*
 * Holds the same note fields as KNoteBean except typeName and colorId.
 */
package com.zallalin.now.bean

import java.io.Serializable

/**
 * Content comes before shortcut here, the reverse of KNoteBean, so positional construction and
 * destructuring must follow this order.
 */
data class NoteBean(
        var collectId: Int,
        var title: String,
        var content: String,
        var shortcut: String,
        var createTime: Long,
        var editTime: Long,
        var deleteTime: Long,
        var type: Int,
        var action: Int,
        var isdelete: Boolean,
        var isTop: Boolean,
        var topTime: Long,
        var host: String
) : Serializable
