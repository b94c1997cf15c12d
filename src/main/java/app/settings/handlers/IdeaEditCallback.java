/*
 * Applies an edited idea text. It writes a new IdeaBean with the old create time and the new text
 * through the DAO, patches the matching in-memory item, and asks the adapter to redraw that row.
 */
package app.settings.handlers;

import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.main.settings.IdeaManagerActivity;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class IdeaEditCallback implements Callback2 {
    public final IdeaManagerActivity activity;
    public final IdeaBean bean;

    public IdeaEditCallback(IdeaManagerActivity activity, IdeaBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onResult(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "text");
        // Keeping the original create time keeps the record's identity for updateIdea; both
        // trailing fields are set to 0.
        IdeaBean newBean = new IdeaBean(this.bean.getCreateTime(), text, 0, 0);
        IdeaManagerActivity ideaManagerActivity = this.activity;
        ideaManagerActivity.getClass();
        ideaManagerActivity.getIdeaDao().updateIdea(newBean);
        Iterator<IdeaBean> iterator = ideaManagerActivity.getIdeas().iterator();
        IdeaBean ideaBean = null;
        // This finds the first in-memory idea with the same create time. If none matches, ideaBean
        // stays null and only the database is changed.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            IdeaBean next = iterator.next();
            if (next.getCreateTime() == this.bean.getCreateTime()) {
                ideaBean = next;
                break;
            }
        }
        IdeaBean ideaBean2 = ideaBean;
        if (ideaBean2 != null) {
            ideaBean2.setText(text);
        }
        ideaManagerActivity.getAdapter().notifyItemChanged(ideaManagerActivity.getIdeas().indexOf(this.bean));
    }
}
