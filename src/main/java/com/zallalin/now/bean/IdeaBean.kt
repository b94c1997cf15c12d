/*
 * Mutable record of a Long creation time, text, a collectId and an integer scrollY.
 */
package com.zallalin.now.bean

data class IdeaBean(var createTime: Long, var text: String, var collectId: Int, var scrollY: Int)
