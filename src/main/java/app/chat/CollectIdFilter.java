/*
 * Filter function that keeps only the notes whose collect id matches the collection currently
 * selected in an insert-article dialog.
 */
package app.chat;

import com.zallalin.now.bean.KNoteBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CollectIdFilter extends Lambda implements Function1 {
    public final InsertArticleDialog presenter;

    public CollectIdFilter(InsertArticleDialog presenter) {
        super(1);
        this.presenter = presenter;
    }

    /**
     * selectedCollectId is read on each call rather than captured once, so changing the selection
     * changes which notes later calls accept.
     */
    @Override
    public final Object invoke(Object obj) {
        KNoteBean bean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(bean, "it");
        return Boolean.valueOf(bean.getCollectId() == this.presenter.selectedCollectId);
    }
}
