/*
 * Takes a String result, wraps it in an IdeaBean stamped with the current time in milliseconds,
 * passes it to the activity's view model, then confirms with a toast.
 */
package com.zallalin.now.modules.edit

import callback.Callback2 as ResultCallback
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean
import util.ToastUtils.showToast

class AddIdeaCallback(
    private val activity: SuperEditActivity
) : ResultCallback<Any?> {

    override fun onResult(data: Any?) {
        // A null or non-String result makes this cast throw.
        val key = data as String
        activity.viewModel.addIdea(
            IdeaBean(
                System.currentTimeMillis(), key,
                0, 0
            )
        )
        showToast(activity, activity.getString(R.string.add_pice_success))
    }
}
