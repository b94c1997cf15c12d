package com.zallalin.now.bean

/**
 * A markdown heading of a note: its text (with the leading #s) and where it starts in the content.
 */
class HeadBean(@JvmField var text: String, @JvmField var offset: Int)
