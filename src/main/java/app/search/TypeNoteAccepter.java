/*
 * Receives the type chosen for a single note and stores that note under the type's id through the
 * view model. It then refreshes the results and posts a MessBean on the default EventBus.
 */
package app.search;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.search.SearchActivity;

import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final  class TypeNoteAccepter implements Callback2 {
    public final SearchActivity activity;
    public final KNoteBean note;

    public TypeNoteAccepter(SearchActivity searchActivity, KNoteBean kNoteBean) {
        this.activity = searchActivity;
        this.note = kNoteBean;
    }

    @Override 
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(typeBean, "bean");
        // The note is wrapped in a one-element list so that the same insertNotesWithType call
        // TypeSearchAccepter uses for a selection serves here.
        this.activity.getViewModel().insertNotesWithType(typeBean.getTypeId(), CollectionsKt.arrayListOf(new KNoteBean[]{this.note}));
        this.activity.refreshResults();
        EventBus.getDefault().post(new MessBean(0, 0));
    }
}
