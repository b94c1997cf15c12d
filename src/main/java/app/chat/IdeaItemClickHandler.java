package app.chat;

import com.zallalin.now.bean.IdeaBean;

import kotlin.jvm.internal.Intrinsics;
import callbacks.IdeaActionListener;

/**
 * Item actions for the idea list. Only onItemOne acts; plain clicks and the second action only
 * check for null.
 */
public final class IdeaItemClickHandler implements IdeaActionListener {
    public final IdeaDialog owner;

    @Override
    public final void onItemClick(Object obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "data");
    }

    @Override
    public final void onItemOne(Object obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "bean");
        IdeaDialog ideaDialog = this.owner;
        // Marks the bean as selected in the adapter before redrawing, so the refresh shows the new
        // selection.
        ideaDialog.getAdapter().select(bean);
        ideaDialog.refreshDisplay(false, false);
    }

    @Override
    public final void onItemTwo(Object obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "data");
    }

    public IdeaItemClickHandler(IdeaDialog ideaDialog) {
        this.owner = ideaDialog;
    }
}
