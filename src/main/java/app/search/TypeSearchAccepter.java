/*
 * Moves the notes selected in the adapter to a chosen type. It calls onMoveConfirmed on the
 * activity, inserts the selected notes with the type's id through the view model, refreshes the
 * results and posts a MessBean on the default EventBus.
 */
package app.search;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.search.SearchActivity;

import java.util.ArrayList;

import app.base.BaseViewModel;
import org.greenrobot.eventbus.EventBus;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final  class TypeSearchAccepter implements Callback2 {
    public final SearchActivity activity;

    public TypeSearchAccepter(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override 
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(typeBean, "bean");
        this.activity.onMoveConfirmed();
        BaseViewModel viewModel = this.activity.getViewModel();
        // The selection is read after onMoveConfirmed and is passed straight to
        // insertNotesWithType.
        ArrayList arrayList = this.activity.getAdapter().getSelectedNotes();
        viewModel.insertNotesWithType(typeBean.getTypeId(), arrayList);
        this.activity.refreshResults();
        EventBus.getDefault().post(new MessBean(0, 0));
    }
}
