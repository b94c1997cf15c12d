package com.zallalin.now.bean

import java.io.Serializable

/**
 * 笔记本分类数据结构
 */
data class TypeBean(
    var typeId: Int,
    var bookId: Int,
    var order: Int,
    var typeName: String,
    var colorId: String,
    var sum: Int
) : Serializable
