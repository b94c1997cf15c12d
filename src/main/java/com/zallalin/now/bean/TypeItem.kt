package com.zallalin.now.bean

/**
 * 笔记本分类管理合体类
 */
data class TypeItem(
    var bookBean: BookBean,
    var list: ArrayList<TypeBean>,

    )
