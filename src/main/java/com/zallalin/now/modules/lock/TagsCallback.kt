/*
 * Applies a chosen tag list to the notes selected in LockActivity: it builds one tag string, saves
 * it through the view model, leaves selection mode, refreshes the tag map and notes, then
 * announces the change over EventBus.
 */
package com.zallalin.now.modules.lock

import app.util.crypto.HttpMethods
import app.util.crypto.Prefs
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import callback.Callback2
import org.greenrobot.eventbus.EventBus

class TagsCallback(private val activity: LockActivity) : Callback2<Any> {

    override fun onResult(bean: Any) {
        val tagBeans = bean as List<TagBean>
        var tagString = ""
        val iterator = tagBeans.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val it = iterator.next()
            // The first tag is combined with Prefs.prefixFor of the empty start string; each later
            // tag with the string so far joined on ','.
            tagString = Prefs.formatTag(it, if (index == 0) Prefs.prefixFor(tagString) else HttpMethods.join(tagString,','))
            index++
        }
        activity.resetMenu()
        activity.viewModel.updateTags(tagString, activity.rvAdapter.selected)
        activity.rvAdapter.setState(false)
        activity.rvAdapter.tagMap = activity.viewModel.getTagMap()
        activity.viewModel.reload()
        // LockActivity receives type 0 with data 2 and does nothing with it, because it has
        // already reloaded above.
        EventBus.getDefault().post(MessBean(0, 2))
    }
}
