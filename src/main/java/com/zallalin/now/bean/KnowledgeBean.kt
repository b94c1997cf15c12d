package com.zallalin.now.bean

import java.io.Serializable

/**
 * 笔记
 */
data class KnowledgeBean(
    var collectId: Int,
    var title: String,
    var shortcut: String,
    var content: String,
    var createTime: Long,
    var editTime: Long,
    var deleteTime: Long,
    var type: Int,
    var action: Int,
    var isdelete: Boolean,
    var isTop: Boolean,
    var topTime: Long,
    var host: String,
    var typeName: String,
    var colorId: String
) : Serializable
