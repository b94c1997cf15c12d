/*
 * Handles tag-item callbacks from the outline editor: the first opens TipTypeHostActivity with the
 * item as its title, using a slide transition, and the second deletes a tag by name.
 */
package app.edit

import android.content.Intent
import android.text.TextUtils
import com.zallalin.now.R
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import callback.ItemOneCallback

/**
 * 大纲编辑 Activity 的回调实现
 */
class OutLineEditCallback(
    private val activity: OutLineEditActivity
) : ItemOneCallback<String> {

    override fun onItemOne(bean: String) {
        activity.startActivity(Intent(activity, TipTypeHostActivity::class.java).apply {
            putExtra("title", bean)
        })
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onItemTwo(data: String) {
        activity.getTags3().remove(data)
        val filteredTags = ArrayList<TagBean>()
        // Matching TagBeans are collected before removeAll so the selected list is not changed
        // mid-iteration; every bean with that name is removed, not just the first.
        for (tagBean in activity.getSelectTags3()) {
            if (TextUtils.equals(data, tagBean.name)) {
                filteredTags.add(tagBean)
            }
        }
        activity.getSelectTags3().removeAll(filteredTags)
        activity.treeAdapter?.notifyDataSetChanged()
    }
}
