/*
 * Builds and shows MianActivity's account dialog when a Callback2 result arrives; the result is an
 * integer auth type. It inflates LoginDialogBinding, wraps it in a Material alert dialog, and
 * wires the clear, cancel and confirm buttons. It then labels the confirm button according to the
 * type. Confirm hands the binding, activity, type, a LoginSubmitCallback and the dialog to
 * EmailClickListener, which carries out the submission.
 */
package app.main.handlers;

import app.binding.LoginDialogBinding;
import app.click.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.ui.dialog.EmailClickListener;

import android.view.Window;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MianActivity;

import callback.Callback2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class LoginDialogPresenter implements Callback2 {
    public final MianActivity activity;

    public LoginDialogPresenter(MianActivity activity) {
        this.activity = activity;
    }

    @Override // callback.Callback2
    public final void onResult(Object authType) {
        // The result must be a Number. Type 0 labels the confirm button "register"; any other
        // value labels it "login".
        int intValue = ((Number) authType).intValue();
        int i = MianActivity.stability;
        MianActivity activity2 = this.activity;
        activity2.getClass();
        LoginSubmitCallback loginSubmitCallback = new LoginSubmitCallback(activity2);
        LoginDialogBinding inflate = LoginDialogBinding.inflate(activity2.getLayoutInflater());
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity2);
        dialogBuilder.setView(inflate.root);
        // The dialog is created before the listeners are wired, so the cancel and confirm handlers
        // can be given this instance.
        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        // Clearing the account field is done inline by setting its text to the empty string.
        inflate.clearAccountButton.setOnClickListener(v -> inflate.accountInput.setText(""));
        inflate.clearPasswordButton.setOnClickListener(new ClickDispatcher2(6, inflate));
        inflate.btnCancel.setOnClickListener(new ClickDispatcher(7, dialog));
        inflate.btnConfirm.setText(activity2.getString(intValue == 0 ? R.string.register : R.string.login));
        inflate.btnConfirm.setOnClickListener(new EmailClickListener(inflate, activity2, intValue, loginSubmitCallback, dialog));
        inflate.accountInput.setFocusable(true);
        inflate.accountInput.setFocusableInTouchMode(true);
        inflate.accountInput.requestFocus();
        // The account field has just been focused, and soft input mode 4
        // (SOFT_INPUT_STATE_VISIBLE) asks for the keyboard when the window appears, so the user
        // can type at once.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(4);
        }
        dialog.show();
    }
}
