/*
 * Immutable key and value pair whose value may be of any type or null.
 */
package com.zallalin.now.bean

data class AppSettingBean(val key: String, val value: Any?)
