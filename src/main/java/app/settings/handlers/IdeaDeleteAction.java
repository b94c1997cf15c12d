/*
 * Deletes one idea: removes it through the activity's idea DAO, drops each matching entry from the
 * activity's in-memory list and refreshes the whole adapter.
 */
package app.settings.handlers;

import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.main.settings.IdeaManagerActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdeaDeleteAction extends Lambda implements Function0 {
    public final IdeaManagerActivity activity;
    public final IdeaBean bean;

    @Override
    public final Object invoke() {
        IdeaManagerActivity activity = this.activity;
        
        activity.getClass();
        IdeaBean ideaBean = this.bean;
        Intrinsics.checkNotNullParameter(ideaBean, "bean");
        
        activity.getIdeaDao().removeIdea(ideaBean);
        
        IdeaBeanMatcher matcher = new IdeaBeanMatcher(ideaBean);
        // removeIf drops every entry IdeaBeanMatcher accepts, possibly several, so no single
        // position is known and notifyDataSetChanged refreshes everything.
        activity.getIdeas().removeIf(idea -> (Boolean) matcher.invoke(idea));
        
        activity.getAdapter().notifyDataSetChanged();
        
        return Unit.INSTANCE;
    }

    public IdeaDeleteAction(IdeaManagerActivity activity, IdeaBean bean) {
        super(0);
        this.activity = activity;
        this.bean = bean;
    }
}
