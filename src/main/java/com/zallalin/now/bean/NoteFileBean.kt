/*
 * Serializable data holder pairing a collectId with a title and creation time.
 */
package com.zallalin.now.bean

import java.io.Serializable

/**
 * Fields are var, so equals and hashCode change when any field is reassigned.
 */
data class NoteFileBean(
    var collectId: Int,
    var title: String,
    var createTime: Long
) : Serializable
