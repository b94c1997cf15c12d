/*
 * Takes a KNoteBean result and forwards event code -33 with the note's title, collect id and type
 * name to the editor state's edit handler. A result of another type fails at the cast, and a null
 * fails the not-null check.
 */
package zenvoVan;

import com.zallalin.now.bean.KNoteBean;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class NoteShareCallback implements Callback2 {
    public final EditorState state;

    public NoteShareCallback(EditorState editorState) {
        this.state = editorState;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        KNoteBean kNoteBean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(kNoteBean, "bean");
        this.state.getEditPerform().onEvent(-33, kNoteBean.getTitle(), kNoteBean.getCollectId(), kNoteBean.getTypeName());
    }
}
