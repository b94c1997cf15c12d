/*
 * Applies a chosen type to one note: the note is wrapped in a one-item list and stored with the
 * type's id, and then the fragment's view model is reset.
 */
package ui.calendar;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.time.TimesFragment;

import callback.Callback2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TypeChangeCallback implements Callback2 {
    public final TimesFragment viewModel;
    public final KNoteBean note;


    @Override // callbacks.Callback2
    public final void onResult(Object typeBean) {
        TypeBean nb = (TypeBean) typeBean;
        // Throws if the callback delivers null instead of a type.
        Intrinsics.checkNotNullParameter(nb, "bean");
        final TimesFragment fragment = this.viewModel;
        fragment.getViewModel().insertNotesWithType(nb.getTypeId(), CollectionsKt.arrayListOf(new KNoteBean[]{this.note}));
        fragment.getViewModel().reset();
    }

    public TypeChangeCallback(TimesFragment TimesFragment, KNoteBean KNoteBean) {
        this.viewModel = TimesFragment;
        this.note = KNoteBean;
    }
}
