package com.zallalin.now.bean

/**
 * A Markdown heading of the note being edited: its text and where it starts in the content.
 */
class HeadBean(@JvmField var text: String, @JvmField var offset: Int)
