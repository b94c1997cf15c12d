/*
 * Mutable holder filled from a server answer. data is untyped, so readers cast or convert it.
 */
package com.zallalin.now.bean

/** The PC server's answer: success flag, error code and message, and the data. */
class ReturnData {
    var success: Boolean = false
    var errorCode: Int = 0
    var errorMsg: String? = null
    var data: Any? = null
}
