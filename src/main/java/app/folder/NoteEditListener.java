/*
 * Receives a KNoteBean from a NoteInfoDialog, opens it with NoteUtils.openNoteByAction in the
 * dialog's context, then dismisses the dialog. The steps match NoteActionListener.
 */
package app.folder;

import app.common.NoteUtils;
import callback.Callback2;
import com.zallalin.now.bean.KNoteBean;
import kotlin.jvm.internal.Intrinsics;

public final class NoteEditListener implements Callback2 {
  public final NoteInfoDialog infoDialog;

  public NoteEditListener(NoteInfoDialog noteInfoDialog) {
    this.infoDialog = noteInfoDialog;
  }

  @Override
  public final void onResult(Object obj) {
    KNoteBean bean = (KNoteBean) obj;
    // A null bean fails this check, and a result of another type fails the cast, before anything
    // opens.
    Intrinsics.checkNotNullParameter(bean, "bean");
    NoteInfoDialog noteInfoDialog = this.infoDialog;
    NoteUtils.openNoteByAction(noteInfoDialog.context, bean);
    noteInfoDialog.dialog.dismiss();
  }
}
