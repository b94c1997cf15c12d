/*
 * Holds a name paired with an address; both fields are mutable.
 */
package com.zallalin.now.bean

data class OpenResBean(var name: String, var address: String)
