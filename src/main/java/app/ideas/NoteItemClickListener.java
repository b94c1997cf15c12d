/*
 * Handles the three item actions of the notes list in the web detail screen. One action jumps the
 * page to where a note was taken, one opens an edit dialog for the note's text, and one asks for
 * confirmation before deleting the note. The edit and delete paths hand the same adapter and bean
 * to EditIdeaCallback or DeleteNoteAction, which change the stored data and refresh the list.
 */
package app.ideas;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.web.WebDetailActivity;

import app.adapter.IdeaAdapter;
import app.dialog.DialogUtils;

import com.zallalin.now.adapter.ItemCallback;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NoteItemClickListener implements ItemCallback<IdeaBean> {

    public final WebDetailActivity activity;
    public final IdeaAdapter adapter;

    @Override
    public final void onItemOne(IdeaBean obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "bean");
        WebDetailActivity activity = this.activity;
        // scrollY was captured when the note was saved, so this returns the page to that spot
        // before switchView is set unchecked.
        activity.getBinding().webView.scrollTo(0, bean.getScrollY());
        activity.getBinding().switchView.setChecked(false);
    }

    @Override
    public final void onItemTwo(IdeaBean obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "data");
        WebDetailActivity activity = this.activity;
        String string = activity.getString(R.string.edit_pencel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.edit_pencel)");
        // The dialog is prefilled with the note's current text; EditIdeaCallback receives the
        // adapter and bean so it can apply the change.
        DialogUtils.showEditDialog(activity, string, bean.getText(), new EditIdeaCallback(this.adapter, bean, activity));
    }

    @Override
    public final void onItem(IdeaBean obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "data");
        WebDetailActivity activity = this.activity;
        String string = activity.getString(R.string.warm_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
        String string2 = activity.getString(R.string.delete_note_hint);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_note_hint)");
        String string3 = activity.getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.delete)");
        String string4 = activity.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
        // The dialog gets the title and message strings and the delete and cancel labels, in that
        // order. It also gets DeleteNoteAction, followed by two callbacks that do nothing and
        // return null.
        DialogUtils.showThreeButtonDialog(activity, string, string2, CollectionsKt.listOf(new String[]{string3, string4}), new DeleteNoteAction(this.adapter, bean, activity), NullResultTwo.INSTANCE, NullResultThree.INSTANCE);
    }

    public NoteItemClickListener(WebDetailActivity webDetailActivity, IdeaAdapter ideaAdapter) {
        this.activity = webDetailActivity;
        this.adapter = ideaAdapter;
    }
}
