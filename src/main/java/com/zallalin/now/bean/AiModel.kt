/*
 * Mutable record of three strings: a title, a system text and a user text.
 */
package com.zallalin.now.bean

data class AiModel(var title : String , var system : String , var user : String)
