/*
 * Saves the name typed into the book-name dialog. When the bound book has an empty name, it builds
 * a new book from the activity's in-memory book list, inserts it and appends it to that list.
 * Otherwise it renames the stored book and posts an event. Either way it then reloads the deepest
 * breadcrumb level, which rereads both lists from the database.
 */
package com.zallalin.now.modules.settings;

import android.text.TextUtils;

import com.zallalin.now.adapter.ItemCallback;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class BookNameSaver implements ItemCallback<String> {
    public final TypeBean bookBean;
    public final TipsTreeManagerActivity activity;

    @Override
    public void onItem(String text) {
        // an empty name means a new book is being created
        if (TextUtils.isEmpty(bookBean.getBookName())) {
            // The new id is one more than the largest book id, so ids 1, 4, 2 give 5, and an empty
            // list gives 1.
            int maxId = 0;
            for (TypeBean bean : activity.getBooklist()) {
                if (bean.getBookId() >= maxId) {
                    maxId = bean.getBookId();
                }
            }
            maxId++;
            int parentId = bookBean.getParentId();
            // The order is one past the last book in the list rather than the largest order; an
            // empty list starts at 0.
            int order = activity.getBooklist().size() > 0
                    ? activity.getBooklist().get(activity.getBooklist().size() - 1).getOrder()
                    + 1 : 0;
            TypeBean bean = new TypeBean(maxId, parentId, order, text);
            activity.bookDao.insert(bean);
            activity.getBooklist().add(bean);
        } else {
            bookBean.setBookName(text);
            activity.bookDao.update(bookBean);
            Integer value = 3;
            EventBus.getDefault().post(new MessBean<>(0, value));
        }
        TipsTreeManagerActivity activity = this.activity;
        ArrayList<TypeBean> titles = activity.titles;
        TypeBean last = titles.get(titles.size() - 1);
        activity.reloadLevel(last, false);
    }

    public BookNameSaver(TypeBean bookBean, TipsTreeManagerActivity activity) {
        this.bookBean = bookBean;
        this.activity = activity;
    }
}
