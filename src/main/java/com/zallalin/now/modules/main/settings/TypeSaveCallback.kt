/*
 * Saves the type returned by the type dialog, inserting it when isNew is set and updating it
 * otherwise. Then it reloads from the database and refreshes the adapter.
 */
package com.zallalin.now.modules.main.settings

import callback.Callback
import com.zallalin.now.bean.TypeBean

/**
 * 保存窗口点击回调*/
class TypeSaveCallback(
    private val isNew: Boolean,
    private val activity: TypeManagerActivity
) : Callback<TypeBean> {
    override fun onResult(typeBean: TypeBean) {
        if (isNew) {
            activity.typeDao.insert(typeBean)
            activity.typelist.add(typeBean)
        } else activity.typeDao.update(typeBean)
        // loadData(true) rebuilds typelist from the database and marks the data as changed for
        // onDestroy.
        activity.loadData(true)
        activity.bookadapter.notifyDataSetChanged()
    }
}
