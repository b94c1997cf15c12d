/*
 * Builds a MarketsAdapter from the activity's bookItems, reading that property when invoke runs.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.adapter.MarketsAdapter

class AdapterProvider(private val activity: TypeManagerActivity) : () -> MarketsAdapter {
    override fun invoke(): MarketsAdapter {
        return MarketsAdapter(activity.bookItems)
    }
}
