/*
 * Mutable record pairing an integer time with a name and a text body.
 */
package com.zallalin.now.bean

data class BackUpBean(var time: Int, var name: String, var text: String)
