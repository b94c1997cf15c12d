package com.zallalin.now.bean

import java.io.Serializable

/**
 * 收藏页
 */
data class CollectBean(
    var collectId: Int,
    var title: String,
    var content: String,
    var shortcut: String,
    val createTime: Long,
    var editTime: Long,
    var deleteTime: Long,
    var type: Int,
    var action: Int,
    var isdelete: Boolean,
    var isTop: Boolean,
    var topTime: Long,
    var host: String
) : Serializable
