/*
 * Holds a menu entry's int id, int image and title, which defaults to an empty string when
 * omitted.
 */
package com.zallalin.now.bean

data class MenuBean(var id:Int,var img:Int,var title:String ="")
