/*
 * Routes item events from an idea list to its IdeaDialog. Only onItemOne acts on the item, while
 * the other two callbacks just check their argument for null.
 */
package app.chat;

import com.zallalin.now.bean.IdeaBean;

import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.adapter.ItemCallback;

public final class IdeaItemClickHandler implements ItemCallback {
    public final IdeaDialog owner;

    @Override
    public final void onItem(Object obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "data");
    }

    @Override
    public final void onItemOne(Object obj) {
        IdeaBean bean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bean, "bean");
        IdeaDialog ideaDialog = this.owner;
        // The picked idea goes to the dialog's listener, then the dialog closes.
        if (ideaDialog.listener != null) {
            ideaDialog.listener.onResult(bean);
        }
        // The dismiss runs whether or not a listener is set, so picking an idea closes the dialog
        // in both cases.
        ideaDialog.dismiss();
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
