/*
 * Deletes one tag when invoked. It removes the tag in the database through the DAO and drops
 * entries matched by TagIdPredicate from the activity's in-memory list. It then refreshes the
 * adapter and posts MessBean(4, 0) on the default EventBus.
 */
package app.settings.handlers;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.settings.TagManagerActivity;

import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class TagDeleteAction extends Lambda implements Function0 {
    public final TagManagerActivity activity;
    public final long tagId;

    public TagDeleteAction(TagManagerActivity activity, long tagId) {
        super(0);
        this.activity = activity;
        this.tagId = tagId;
    }

    @Override
    public final Object invoke() {
        TagManagerActivity tagManagerActivity = this.activity;
        long j = this.tagId;
        // The database delete runs first. If it throws, the list, adapter and event steps below
        // never run, so the screen keeps showing the tag.
        tagManagerActivity.getTagDao().deleteTag(j);
        TagIdPredicate matcher = new TagIdPredicate(j);
        // removeIf drops every entry the predicate matches, not just the first.
        tagManagerActivity.getTags().removeIf(tag -> (Boolean) matcher.invoke(tag));
        tagManagerActivity.getAdapter().notifyDataSetChanged();
        EventBus.getDefault().post(new MessBean<>(4, 0));
        return Unit.INSTANCE;
    }
}
