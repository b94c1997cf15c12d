/*
 * Deletes one note after the user confirms. It removes the IdeaBean from the DAO and from the
 * activity's list4, updates emptyView and redraws the adapter.
 */
package app.ideas;

import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.web.WebDetailActivity;

import app.adapter.IdeaAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteNoteAction extends Lambda implements Function0 {

    public final WebDetailActivity activity;
    public final IdeaBean bean;
    public final IdeaAdapter adapter;

    public DeleteNoteAction(IdeaAdapter ideaAdapter, IdeaBean ideaBean, WebDetailActivity webDetailActivity) {
        super(0);
        this.activity = webDetailActivity;
        this.bean = ideaBean;
        this.adapter = ideaAdapter;
    }

    @Override
    public final Object invoke() {
        WebDetailActivity activity = this.activity;
        activity.getIdeaDao().removeIdea(this.bean);
        activity.getList4().remove(this.bean);
        // The list is shrunk first so the size check sees the post-delete count; emptyView is
        // VISIBLE (0) while entries remain and GONE (8) once list4 is empty.
        activity.getBinding().emptyView.setVisibility(activity.getList4().size() > 0 ? 0 : 8);
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
