/*
 * Click listener that dismisses the dialog it was given. Both switch branches call dismiss on the
 * same dialog, so every type value behaves the same.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int type;
    public final AppCompatDialog dialog;

    /**
     * The int serves only as the switch selector.
     */
    public DismissClickListener(AppCompatDialog iLil, int i) {
        this.type = i;
        this.dialog = iLil;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                AppCompatDialog bottomDialog = dialog;
                bottomDialog.dismiss();
                break;
            default:
                AppCompatDialog bottomDialog2 = dialog;
                bottomDialog2.dismiss();
                break;
        }
    }
}
