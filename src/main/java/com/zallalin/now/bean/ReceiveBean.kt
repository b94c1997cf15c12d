/*
 * Pairs a fixed name with a path that can be reassigned later.
 */
package com.zallalin.now.bean

data class ReceiveBean(val name: String, var path: String)
