/*
 * Mutable, Java-serializable record of a book id, parent id, order and name.
 */
package com.zallalin.now.bean

import java.io.Serializable

data class BookBean(var bookId:Int, var parentId:Int, var order: Int, var bookName: String) : Serializable
