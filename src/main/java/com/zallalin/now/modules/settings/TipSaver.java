/*
 * Persists a tip returned from the edit dialog: with isNew it inserts the tip and appends it to
 * the activity's tip list, otherwise it updates the stored row. It then reloads the deepest
 * breadcrumb level from the database and posts an event.
 */
package com.zallalin.now.modules.settings;

import com.zallalin.now.adapter.ItemCallback;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TipBean;
import com.zallalin.now.bean.TypeBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class TipSaver implements ItemCallback<TipBean> {
    public final boolean isNew;
    public final TipsTreeManagerActivity activity;

    @Override
    public void onItem(TipBean typeBean) {
        if (isNew) {
            activity.tipDao.insert(typeBean);
            activity.getTypelist().add(typeBean);
        } else {
            activity.tipDao.update(typeBean);
        }
        TipsTreeManagerActivity activity = this.activity;
        ArrayList<TypeBean> titles = activity.titles;
        TypeBean last = titles.get(titles.size() - 1);
        activity.reloadLevel(last, false);
        Integer value = 3;
        // Unlike the book saver, this event is posted after both inserts and updates.
        EventBus.getDefault().post(new MessBean<>(0, value));
    }

    public TipSaver(boolean isNew, TipsTreeManagerActivity activity) {
        this.isNew = isNew;
        this.activity = activity;
    }
}
