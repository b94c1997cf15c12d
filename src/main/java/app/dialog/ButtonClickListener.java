/*
 * Click handler that dismisses an AppCompatDialog and reports to a Callback2, with mode choosing
 * what is reported: mode 0 sends an empty string, mode 1 sends Boolean.FALSE, and any other mode
 * sends Integer 1.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatDialog dialog;
    public final Callback2 listener;

    public ButtonClickListener(Callback2 callback2, AppCompatDialog alertDialog, int mode) {
        this.mode = mode;
        this.listener = callback2;
        this.dialog = alertDialog;
    }

    /**
     * The two-argument form always uses mode 0, which is the only mode that accepts a null
     * callback.
     */
    public ButtonClickListener(AppCompatDialog alertDialog, Callback2 callback2) {
        this.mode = 0;
        this.dialog = alertDialog;
        this.listener = callback2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog alertDialog = this.dialog;
        Callback2 callback2 = this.listener;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                // Mode 0 dismisses before reporting, while the other modes report first and
                // dismiss afterwards.
                alertDialog.dismiss();
                if (callback2 != null) {
                    callback2.onResult("");
                }
                return;
            case 1:
                // These null checks fail before any callback runs or the dialog is dismissed.
                Intrinsics.checkNotNullParameter(callback2, "$listener");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                callback2.onResult(Boolean.FALSE);
                alertDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(callback2, "$listener");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                callback2.onResult(1);
                alertDialog.dismiss();
                return;
        }
    }
}
