/*
 * Takes the tip returned by the edit dialog. A new tip is inserted and appended to the activity's
 * tip list, and an existing one is updated. The activity then rebuilds its groups, refreshes the
 * adapter and posts MessBean(0, 3) on the default EventBus.
 */
package com.zallalin.now.modules.main.settings;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TipBean;
import com.zallalin.now.interfaces.Callback;

import org.greenrobot.eventbus.EventBus;

public final class TipSaveCallback implements Callback {
    public final boolean isNew;
    public final TipsManagerActivity activity;

    @Override
    public void onResult(Object o1) {
        TipBean bean = (TipBean) o1;
        if (isNew) {
            activity.tipDao.insert(bean);
            activity.getTypelist().add(bean);
        } else {
            activity.tipDao.update(bean);
        }
        activity.loadData();
        activity.getBookadapter().notifyDataSetChanged();
        EventBus eventBus = EventBus.getDefault();
        Integer integer = 3;
        eventBus.post(new MessBean<>(0, integer));
    }

    public TipSaveCallback(boolean isNew, TipsManagerActivity activity) {
        this.isNew = isNew;
        this.activity = activity;
    }
}
