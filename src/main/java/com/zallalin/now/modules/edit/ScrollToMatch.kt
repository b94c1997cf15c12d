/*
 * Moves to the first occurrence of a key. With the preview gone, it scrolls the editor to the
 * key's line. Otherwise it renders the Markdown text before the key into tvPreNo, copies the
 * title, and posts a delayed scroll task. A preview refresh is posted in both cases.
 */
package com.zallalin.now.modules.edit

import android.view.View
import callback.Callback2 as ResultCallback
import app.ui.base.edit.listener.RefreshPreviewTask
import app.ui.base.edit.listener.ScrollAfterEditTask

class ScrollToMatch(
    private val activity: SuperEditActivity
) : ResultCallback<Any?> {

    override fun onResult(data: Any?) {
        val key = data as String
        if (activity.binding.preview.visibility == View.GONE) {

            val headPos = activity.binding.etContent.text.toString().indexOf(key)
            val line = activity.getLineForOffset(headPos)
            //加上头部和标题栏高度
            val lineHeight = (activity.binding.etContent.lineHeight * (line))
                .plus(activity.binding.lyTip.height + activity.binding.etTitle.height)
            activity.binding.scrollView.scrollTo(0, lineHeight)
        } else {

            val headPos = activity.binding.etContent.text.toString().indexOf(key)
            // A missing key gives headPos -1, which is clamped to 0 so nothing is rendered.
            val md = activity.binding.etContent.text.toString().substring(0, headPos.coerceAtLeast(0))
            activity.markwon.setMarkdown(activity.binding.tvPreNo, md)
            activity.binding.titleNo.text = activity.binding.etTitle.text.toString()
            //处理跳转
            activity.binding.scrollViewpre.postDelayed(ScrollAfterEditTask(activity), 200)
        }
        // Its 100 ms delay is shorter than the 200 ms scroll task, so it runs first in preview
        // mode.
        activity.binding.root.postDelayed(RefreshPreviewTask(activity), 100)
    }
}
