/*
 * Once it receives a text result, opens a confirm/cancel dialog about deleting the captured idea.
 * The text is only null-checked and not otherwise used. Deletion is left to an IdeaDeleteAction
 * built from the activity and the bean.
 */
package app.settings.handlers;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.main.settings.IdeaManagerActivity;

import app.dialog.DialogUtils;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class IdeaDeleteCallback implements Callback2 {
    public final IdeaManagerActivity activity;
    public final IdeaBean bean;

    public IdeaDeleteCallback(IdeaManagerActivity activity, IdeaBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onResult(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "text");
        IdeaManagerActivity activity = this.activity;
        String string = activity.getString(R.string.warm_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
        String string2 = activity.getString(R.string.delete_idea);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_idea)");
        String string3 = activity.getString(R.string.confirm);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
        String string4 = activity.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
        // The buttons are ordered confirm, then cancel. IdeaDeleteAction carries the activity and
        // the bean, while NullResultProvider2 and NullFunction0 fill the other two handler slots.
        DialogUtils.showThreeButtonDialog(activity, string, string2, CollectionsKt.arrayListOf(new String[]{string3, string4}), new IdeaDeleteAction(activity, this.bean), NullResultProvider2.INSTANCE, NullFunction0.INSTANCE);
    }
}
