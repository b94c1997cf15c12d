/*
 * Builds an OutlineAdapter for the activity, wiring in an AiModelListener created from that same
 * activity.
 */
package com.zallalin.now.modules.edit

import app.adapter.OutlineAdapter

internal class EditPresenterFactory(private val activity: OutLineEditActivity) :() -> Any {
    override fun invoke(): Any {
        val cb = AiModelListener(activity)
        return OutlineAdapter(activity, cb)
    }
}
