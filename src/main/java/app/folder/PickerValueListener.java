/*
 * Forwards an integer chosen in an ActionSheet to the sheet's own callback, after closing the
 * sheet's dialog.
 */
package app.folder;

import callback.Callback2;

public final class PickerValueListener implements Callback2 {

  public final ActionSheet actionSheet;

  public PickerValueListener(ActionSheet actionSheet) {
    this.actionSheet = actionSheet;
  }

  @Override
  public final void onResult(Object obj) {
    int value = ((Number) obj).intValue();
    final ActionSheet sheet = this.actionSheet;
    // The dialog is dismissed first, so it is already closing when the callback runs.
    sheet.dialog.dismiss();
    sheet.callback.onResult(value);
  }
}
