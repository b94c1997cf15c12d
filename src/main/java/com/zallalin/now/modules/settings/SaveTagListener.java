/*
 * Receives the text typed into the tag dialog, wraps it in a TagBean with the tag id and count
 * fixed when the dialog opened, writes it through the activity's tag DAO, and then has the
 * activity reload its tag lists.
 */
package com.zallalin.now.modules.settings;

import android.text.TextUtils;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TagBean;

import app.common.core.edit.TagEvents;
import app.common.core.list.ItemConsumer;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class SaveTagListener implements ItemConsumer {

    public final int tagId;

    public final int count;

    public final String content;

    public final TagManagerActivity activity;

    @Override
    public void accept(Object o) {
        String text = (String) o;
        Intrinsics.checkNotNullParameter(text, "text");
        TagBean tagBean = new TagBean(tagId, text, count);
        // Empty original content marks a new tag, so it is inserted; a renamed tag is updated
        // instead and a TAG_CODE event is posted.
        if (TextUtils.isEmpty(content)) {
            activity.tagDao.insert(tagBean);
        } else {
            activity.tagDao.update(tagBean);
            EventBus.getDefault().post(new MessBean(TagEvents.TAG_CODE, 0));
        }
        activity.reloadTags();
    }

    public SaveTagListener(int tagId, int count, String content, TagManagerActivity activity) {
        this.tagId = tagId;
        this.count = count;
        this.content = content;
        this.activity = activity;
    }
}
