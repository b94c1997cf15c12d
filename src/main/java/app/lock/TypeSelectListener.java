/*
 * Moves a lock-screen note to the type picked in a type chooser. It copies the collect id from the
 * list entry at the adapter's clicked position onto $bean, sets the new type id and saves the
 * note. It then removes that entry from the view model's list and sets the same list again so
 * observers are notified.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.lock.LockActivity;

import java.util.ArrayList;

import callback.Callback2;

public final class TypeSelectListener implements Callback2<TypeBean> {
    public final KNoteBean $bean;
    public final LockActivity this$0;

    public TypeSelectListener(KNoteBean kNoteBean, LockActivity lockActivity) {
        this.this$0 = lockActivity;
        this.$bean = kNoteBean;
    }

    @Override
    public final void onResult(TypeBean obj) {
        TypeBean typeBean = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(typeBean, "bean");
        LockModel viewModel = this.this$0.getViewModel();
        int i = this.this$0.getRvAdapter().clickedPosition;
        int typeId = typeBean.getTypeId();
        viewModel.getClass();
        KNoteBean kNoteBean = this.$bean;
        Intrinsics.checkNotNullParameter(kNoteBean, "bean");
        // move the note to the chosen type and drop it from this list
        MutableLiveData<ArrayList<KNoteBean>> notes = viewModel.notes;
        Object obj2 = notes.getValue();
        Intrinsics.checkNotNull(obj2);
        kNoteBean.setCollectId(((KNoteBean) ((ArrayList) obj2).get(i)).getCollectId());
        kNoteBean.setType(typeId);
        viewModel.insertNote(kNoteBean);
        Object obj3 = notes.getValue();
        Intrinsics.checkNotNull(obj3);
        ((ArrayList) obj3).remove(i);
        notes.setValue(notes.getValue());
    }
}
