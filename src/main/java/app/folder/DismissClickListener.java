/*
 * Dialog button handler that only closes its dialog, doing nothing when the dialog is null.
 */
package app.folder;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int i) {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
