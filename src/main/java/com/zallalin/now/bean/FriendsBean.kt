/*
 * Holds one entry's name, integer icon, content text and address as mutable fields.
 */
package com.zallalin.now.bean

data class FriendsBean(
    var name: String,
    var icon: Int,
    var content: String,
    var address: String
)
