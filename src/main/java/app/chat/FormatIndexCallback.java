/*
 * Hands a numeric result to the owning InputMenuDialog's listener as an int, if one is set, and
 * then dismisses that dialog either way.
 */
package app.chat;

import callback.Callback2;

public final class FormatIndexCallback implements Callback2 {
    public final InputMenuDialog dialog;

    public FormatIndexCallback(InputMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object obj) {
        if (dialog.listener != null) {
            dialog.listener.onResult(((Number) obj).intValue());
        }
        dialog.dismiss();
    }
}
