/*
 * Applies a rename to one tag. It writes a TagBean with the same id and colour and the new name
 * through the DAO. It then renames the first in-memory tag with that id, refreshes the adapter and
 * posts MessBean(4, 0) on the default EventBus.
 */
package app.settings.handlers;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.main.settings.TagManagerActivity;

import callback.Callback2;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class TagRenameCallback implements Callback2 {
    public final TagManagerActivity activity;
    public final long tagId;
    /**
     * The colour is written back unchanged next to the new name, so a rename keeps this colour in
     * the database.
     */
    public final int tagColor;

    public TagRenameCallback(TagManagerActivity activity, long tagId, int tagColor) {
        this.activity = activity;
        this.tagId = tagId;
        this.tagColor = tagColor;
    }

    @Override
    public final void onResult(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "text");
        TagManagerActivity tagManagerActivity = this.activity;
        long j = this.tagId;
        int i = this.tagColor;
        tagManagerActivity.getTagDao().updateTag(new TagBean(j, text, i));
        Iterator<TagBean> it = tagManagerActivity.getTags().iterator();
        // Linear search for the first tag whose id equals tagId. obj is reused as the loop
        // variable and ends as null when no tag matches.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((TagBean) obj).getTagId() == j) {
                break;
            }
        }
        TagBean tagBean = (TagBean) obj;
        // When the tag is absent from the list, the database is still updated and the refresh and
        // event still follow; only the in-memory rename is skipped.
        if (tagBean != null) {
            tagBean.setName(text);
        }
        tagManagerActivity.getAdapter().notifyDataSetChanged();
        EventBus.getDefault().post(new MessBean<>(4, 0));
    }
}
