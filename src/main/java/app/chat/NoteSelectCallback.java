/*
 * Forwards a selected KNoteBean to the InsertArticleDialog's listener and then dismisses the
 * dialog; a null bean throws before either step happens.
 */
package app.chat;

import callback.Callback2;
import com.zallalin.now.bean.KNoteBean;
import kotlin.jvm.internal.Intrinsics;

public final class NoteSelectCallback implements Callback2 {
    public final InsertArticleDialog dialog;

    public NoteSelectCallback(InsertArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object obj) {
        KNoteBean bean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(bean, "bean");
        dialog.listener.onResult(bean);
        dialog.dismiss();
    }
}
