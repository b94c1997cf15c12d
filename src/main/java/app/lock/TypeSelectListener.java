package app.lock;

import androidx.lifecycle.iIlLiL;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.lock.LockActivity;

import java.util.ArrayList;

import callback.Callback2;

public final class TypeSelectListener implements Callback2 {
    public final KNoteBean $bean;
    public final LockActivity this$0;

    public TypeSelectListener(KNoteBean kNoteBean, LockActivity lockActivity) {
        this.this$0 = lockActivity;
        this.$bean = kNoteBean;
    }

    @Override
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        Lu4e28i.ILL_2.Ilil(typeBean, "bean");
        LockViewModel viewModel = this.this$0.getViewModel();
        // currentPosition must be a valid index into notes, or both get and remove throw.
        int i = this.this$0.getRvAdapter3().currentPosition;
        int typeId = typeBean.getTypeId();
        viewModel.getClass();
        KNoteBean kNoteBean = this.$bean;
        Lu4e28i.ILL_2.Ilil(kNoteBean, "bean");
        // move the note to the chosen type and drop it from this list
        iIlLiL notes = viewModel.notes;
        Object obj2 = notes.I丨L();
        Lu4e28i.ILL_2.ILil(obj2);
        // collectId comes from the entry at currentPosition, not from the chosen type.
        kNoteBean.setCollectId(((KNoteBean) ((ArrayList) obj2).get(i)).getCollectId());
        kNoteBean.setType(typeId);
        viewModel.insertNote(kNoteBean);
        Object obj3 = notes.I丨L();
        Lu4e28i.ILL_2.ILil(obj3);
        ((ArrayList) obj3).remove(i);
        // The list is changed in place, then set back on notes after the removal.
        notes.ILL(notes.I丨L());
    }
}
