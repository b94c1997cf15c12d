/*
 * Fills the given RecyclerView with the list of ideas delivered as a callback result and attaches
 * a click listener to the adapter; an empty list leaves the view untouched and shows a toast
 * instead.
 */
package com.zallalin.now.modules.edit

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.Callback2 as ResultCallback
import app.adapter.IdeaAdapter
import com.zallalin.now.bean.IdeaBean
import app.ui.base.edit.listener.IdeaItemClickListener
import com.zallalin.now.R
import util.ToastUtils.showToast

class IdeaListCallback (
    private val view: RecyclerView,
    private val activity: SuperEditActivity
) : ResultCallback<Any?> {

    override fun onResult(data: Any?) {
        // The element type is unchecked, so the list must already hold IdeaBean items.
        val ideas = data as ArrayList<IdeaBean>
        if (ideas.isNotEmpty()) {
            val adapter = IdeaAdapter(ideas)
            // The listener receives the same list and adapter instances that the view displays.
            adapter.ideaCallback = IdeaItemClickListener(activity, ideas, adapter)
            view.adapter = adapter
            view.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        } else {
            showToast(activity, activity.getString(R.string.hasnot_ideas))
        }
    }
}
