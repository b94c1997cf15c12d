/*
 * Wraps a file with an optional note title and id.
 */
package com.zallalin.now.bean

import java.io.File

data class DocumentInfo(
    val file: File,
    val noteTitle: String = "",
    val noteId: Int = -1
) {
    companion object {
        /**
         * Builds the same object as the constructor; omitted arguments give an empty title and id
         * -1.
         */
        fun fromFile(file: File, noteTitle: String = "", noteId: Int = -1): DocumentInfo {
            return DocumentInfo(file, noteTitle, noteId)
        }
    }
}
