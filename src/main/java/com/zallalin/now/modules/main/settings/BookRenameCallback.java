/*
 * Takes the text entered in a type's name dialog and writes it to the type table through the
 * activity's typeDao. The type is chosen by whether its current name is empty. Either way, the
 * activity then reloads its grouped data and refreshes the whole adapter.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.interfaces.Callback;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a new type when the edited one has no name yet, otherwise renames it.
 */
public final class BookRenameCallback implements Callback {
    public final TypeBean bookBean;
    public final TipsManagerActivity activity;

    @Override
    public void onResult(Object o1) {
        String text = (String) o1;
        if (TextUtils.isEmpty(bookBean.getBookName())) {
            // The new id is one above the largest existing id, or 1 when the list is empty: ids 1,
            // 4, 2 give 5.
            int i = 0;
            for (TypeBean bean : activity.getBooklist()) {
                if (bean.getBookId() >= i) {
                    i = bean.getBookId();
                }
            }
            i++;
            // Order continues from the last type in the list, not the highest order: a last order
            // of 6 gives 7, and an empty list gives 0.
            int order = activity.getBooklist().size() > 0 ? activity.getBooklist().get(activity.getBooklist().size() - 1).getOrder() + 1 : 0;
            TypeBean bean = new TypeBean(i, 0, order, text);
            activity.typeDao.insert(bean);
        } else {
            bookBean.setBookName(text);
            activity.typeDao.update(bookBean);
            // Only a rename posts this MessBean(0, 3) on the default EventBus; an insert posts
            // nothing.
            EventBus eventBus = EventBus.getDefault();
            Integer integer = 3;
            eventBus.post(new MessBean<>(0, integer));
        }
        activity.loadData();
        activity.getBookadapter().notifyDataSetChanged();
    }

    public BookRenameCallback(TypeBean bean, TipsManagerActivity activity) {
        bookBean = bean;
        this.activity = activity;
    }
}
