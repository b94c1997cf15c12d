/*
 * Turns a callback result into a delete confirmation for one tag. The received text is only
 * checked for null and is not used. The method loads the hint title, the delete-tag message and
 * the confirm and cancel labels, then shows a three-button dialog built with a TagDeleteAction for
 * the stored tag id.
 */
package app.settings.handlers;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.TagManagerActivity;

import app.dialog.DialogUtils;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TagDeleteAction2 implements Callback2 {
    public final TagManagerActivity activity;
    public final long tagId;

    @Override
    public final void onResult(Object p0) {
        Intrinsics.checkNotNullParameter((String) p0, "text");
        
        TagManagerActivity activity = this.activity;
        String string = activity.getString(R.string.warm_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
        
        String string2 = activity.getString(R.string.delete_tag);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_tag)");
        
        String string3 = activity.getString(R.string.confirm);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
        
        String string4 = activity.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
        
        // The label list holds confirm then cancel. Only the TagDeleteAction carries the tag id;
        // NullResultProvider, which returns null, fills one of the remaining handler slots.
        DialogUtils.showThreeButtonDialog(
            activity,
            string,
            string2,
            CollectionsKt.arrayListOf(new String[]{string3, string4}),
            new TagDeleteAction(activity, this.tagId),
            NullResultInvoker.INSTANCE,
            NullResultProvider.INSTANCE
        );
    }

    public TagDeleteAction2(TagManagerActivity activity, long tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }
}
