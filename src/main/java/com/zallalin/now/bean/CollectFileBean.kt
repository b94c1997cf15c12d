/*
 * Serializable data holder pairing a collect id with a title and creation timestamp.
 */
package com.zallalin.now.bean

import java.io.Serializable

data class CollectFileBean(
  var collectId: Int,
  var title: String,
  var createTime: Long
) : Serializable
