package com.zallalin.now.bean

import java.io.Serializable

/**
 * Serializable so a tip can be passed whole between screens, for example in an Intent extra.
 */
data class TipBean(
	var typeId: Int,     // 类型 ID
	var bookId: Int,    // 内容 ID
	var order: Int, // 排序
	var typeName: String, // 类型名称
	var colorId: String,     //类型颜色
	var sum: Int // 总数
): Serializable
