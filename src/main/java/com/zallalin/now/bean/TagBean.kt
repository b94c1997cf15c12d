/*
 * Holds a tag's id, name and count; all fields are mutable.
 */
package com.zallalin.now.bean

data class TagBean(var tagId: Long, var name: String, var count: Int)
