/*
 * Bridges an untyped Callback2 result to an Integer callback and then closes the bottom sheet.
 */
package app.dialog;

import callback.Callback2;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissIntCallback implements Callback2 {
    public final Callback2<Integer> callback;
    public final BottomSheetDialog dialog;

    public DismissIntCallback(Callback2<Integer> callback2, BottomSheetDialog bottomSheetDialog) {
        this.callback = callback2;
        this.dialog = bottomSheetDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        // Any Number is accepted and truncated, e.g. 2.7 becomes 2; the inner callback is notified
        // before the dialog is dismissed.
        int intValue = ((Number) obj).intValue();
        this.callback.onResult(Integer.valueOf(intValue));
        this.dialog.dismiss();
    }
}
