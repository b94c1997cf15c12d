/*
 * Forwards a note's title, collectId and typeName to the activity's resultListener as event -33,
 * and does nothing when the listener is null.
 */
package com.zallalin.now.modules.edit

import callback.Callback2 as Callback
import com.zallalin.now.bean.KNoteBean

class NoteBeanCallback(
    private val activity: OutLineEditActivity
) : Callback<KNoteBean> {

    override fun onResult(bean: KNoteBean) {
        activity.resultListener?.onEvent(-33, bean.title, bean.collectId, bean.typeName)
    }
}
