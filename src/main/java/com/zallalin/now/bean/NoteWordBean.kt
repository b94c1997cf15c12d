/*
 * Holds a slimmer note record of id, title, content, action and creation time, serializable with
 * Java serialization.
 */
package com.zallalin.now.bean

import java.io.Serializable

data class NoteWordBean (
    var collectId: Int,
    var title: String,
    var content: String,
    var action: Int,
    var createTime: Long
) : Serializable
