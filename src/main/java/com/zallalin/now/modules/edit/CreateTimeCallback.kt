/*
 * Receives a creation time and stores it on the activity. It serializes the adapter's full node
 * list into contentJson and writes the formatted creation minute and a character count into the
 * subtitle.
 */
package com.zallalin.now.modules.edit

import app.binding.HomeBinding
import callback.Callback2 as Callback
import com.google.gson.Gson
import com.zallalin.now.R
import app.common.DateUtils.Formats as DateUtils
import app.common.MarkdownUtils.MarkdownParser

class CreateTimeCallback(
    private val activity: OutLineEditActivity
) : Callback<Long> {

    override fun onResult(create: Long) {
        activity.createTime = create
        activity.contentJson = Gson().toJson(activity.adapter2.allNodes)
        // The count is taken from the JSON just built, so it reflects the current nodes rather
        // than an older contentJson.
        val count = MarkdownParser.countCharacters(4, "", activity.contentJson)
        // 创建时间
        (activity.getActBinding() as HomeBinding).subtitleText.text = "${activity.getString(R.string.create_at)}${DateUtils.formatDateMinute(activity.createTime)}   $count${activity.getString(R.string.words)}"
    }
}
