/*
 * Immutable record of a checked flag, start and end indices, and string data.
 */
package com.zallalin.now.bean

data class ClickSpanBean(val checked: Boolean, val start: Int, val end: Int, val data: String)
