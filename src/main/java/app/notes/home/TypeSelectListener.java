/*
 * Receives the type picked for one note, has the tab's view model move that note to the type's id,
 * then asks the view model to refresh.
 */
package app.notes.home;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.home.tab.TabListFragment;

import callback.Callback2;

import kotlin.collections.CollectionsKt;

public final class TypeSelectListener implements Callback2 {

    public final KNoteBean note;

    public final TabListFragment fragment;

    public TypeSelectListener(TabListFragment tabListFragment, KNoteBean kNoteBean) {
        this.fragment = tabListFragment;
        this.note = kNoteBean;
    }

    @Override
    public final void onResult(Object obj) {
        TypeBean bean = (TypeBean) obj;
        // The note is wrapped in a one-item list because moveToType takes a list of notes.
        this.fragment.getViewModel().moveToType(bean.getTypeId(), CollectionsKt.arrayListOf(new KNoteBean[]{this.note}));
        this.fragment.getViewModel().refresh();
    }
}
