/*
 * Immutable record pairing an integer type with a title and URL.
 */
package com.zallalin.now.bean

/**
 * As a data class, equality and hashCode compare all three fields.
 */
data class ClickBean(
    val type:Int,
    val title:String,
    val url : String
)
