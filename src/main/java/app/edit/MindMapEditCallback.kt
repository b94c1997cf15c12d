/*
 * Handles mind map editor callbacks: a chosen type sets the activity's type, color, empty-state
 * title and icon tint; tag items either open the tip type screen or delete a tag; an AI reply is
 * toasted, then handed to a ShortcutUpdateTask on the UI thread.
 */
package app.edit

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import app.binding.TreeViewBinding
import com.zallalin.now.R
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import util.ToastUtils
import callback.Callback2
import callback.ItemOneCallback
import callback.ResultCallback
import kotlin.random.Random

/**
 * 思维导图编辑 Activity 的结果回调和项目回调实现
 */
class MindMapEditCallback(
    private val activity: MindMapEditActivity
) : ResultCallback, ItemOneCallback<String>, Callback2<TypeBean> {

    override fun onResult(bean: TypeBean) {
        activity.typeId = bean.typeId
        activity.colorId = bean.colorId
        val binding = activity.actBinding as TreeViewBinding
        binding.emptyTitle.text = bean.typeName
        val colorId = activity.colorId
        // 颜色无法解析时使用随机颜色
        val color = try {
            Color.parseColor(colorId)
        } catch (e: Exception) {
            // Alpha is fixed at 255, so the fallback is always opaque, with each channel drawn
            // from 0 to 255.
            Color.argb(255,
                Random.nextInt(256),
                Random.nextInt(256),
                Random.nextInt(256)
            )
        }
        binding.emptyIcon.setColorFilter(color)
    }

    override fun onItemOne(bean: String) {
        activity.startActivity(Intent(activity, TipTypeHostActivity::class.java).apply {
            putExtra("title", bean)
        })
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onItemTwo(data: String) {
        // Removes the name, then every selected TagBean bearing it; matches are gathered first so
        // the selected list is not modified while being iterated.
        activity.getTagNames().remove(data)
        val filteredTags = ArrayList<TagBean>()
        for (tagBean in activity.getSelectedTags()) {
            if (TextUtils.equals(data, tagBean.name)) {
                filteredTags.add(tagBean)
            }
        }
        activity.getSelectedTags().removeAll(filteredTags)
        activity.tagAdapter?.notifyDataSetChanged()
    }

    /**
     * The toast is shown on the calling thread; only the shortcut update is posted to the UI
     * thread.
     */
    override fun onResult(result: String, success: Boolean) {
        ToastUtils.show("AI回复: " + result)
        activity.runOnUiThread(ShortcutUpdateTask(activity, success, result, 1))
    }
}
