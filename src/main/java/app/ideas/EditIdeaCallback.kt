/*
 * Once an edited idea text arrives, stores it on the idea, saves it through the activity's DAO,
 * refills the activity's idea list for the current collection, refreshes the adapter and shows a
 * success toast.
 */
package app.ideas

import app.adapter.IdeaAdapter
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.modules.web.WebDetailActivity
import util.ToastUtils

class EditIdeaCallback(
    val adapter: IdeaAdapter,
    val bean: IdeaBean,
    val activity: WebDetailActivity
) : Callback2<String?> {

    override fun onResult(o: String?) {
        // The cast throws if the text is null, so this callback needs a non-null result.
        val s = o as String
        bean.text = s
        val activity = activity
        activity.ideaDao.updateIdea(bean)
        activity.list4.clear()
        val list = activity.list4
        val list1 = activity.ideaDao.getIdeasByType(activity.bean.collectId) as ArrayList<IdeaBean>
        list.addAll(list1)
        adapter.notifyDataSetChanged()
        val string = activity.getString(R.string.edit_success)
        ToastUtils.showShort(activity, string)
    }
}
