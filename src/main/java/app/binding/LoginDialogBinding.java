/*
 * Binds dialog_login: cancel and confirm buttons, two text inputs each with a clear icon, and a
 * title. inflate inflates the layout detached and looks up the seven children in a fixed order. It
 * throws naming the first missing ID, otherwise it builds the binding with layoutKind 1. getRoot
 * returns the same LinearLayout whatever layoutKind holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LoginDialogBinding implements ViewBinding {
  // Layout variant this binding was built for
  public final int layoutKind;
  /**
   * Always the top view of the inflated dialog_login, which must be a LinearLayout for inflate to
   * succeed.
   */
  public final LinearLayout root;

  public final TextView btnCancel;

  public final ImageView clearAccountButton;

  public final ImageView clearPasswordButton;

  public final TextView btnConfirm;

  public final EditText accountInput;

  public final EditText passwordInput;

  public final TextView titleText;

  /**
   * layoutKind comes last and is stored as given. inflate passes 1.
   */
  public LoginDialogBinding(LinearLayout root, TextView btnCancel, ImageView clearAccountButton,
      ImageView clearPasswordButton, TextView btnConfirm, EditText accountInput,
      EditText passwordInput, TextView titleText, int layoutKind) {
    this.layoutKind = layoutKind;
    this.root = root;
    this.btnCancel = btnCancel;
    this.clearAccountButton = clearAccountButton;
    this.clearPasswordButton = clearPasswordButton;
    this.btnConfirm = btnConfirm;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    // Both branches return root, so layoutKind has no effect on the result here.
    switch (layoutKind) {
      case 0:
      return root;
      default:
      return root;
    }
  }

  public static LoginDialogBinding inflate(LayoutInflater inflater) {
    // The null parent and false attach flag return the layout's top view unattached, for the
    // caller to place.
    View root = inflater.inflate(R.layout.dialog_login, null, false);
    // Updated before each lookup, so the exception below names whichever view was missing first.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnCancel == null) {
        break missingId;
      }

      // btn_clearone becomes clearAccountButton and btn_cleartwo becomes clearPasswordButton.
      id = R.id.btn_clearone;
      ImageView clearAccountButton = ((ImageView) ViewBindings.findChildViewById(root, id));
      if (clearAccountButton == null) {
        break missingId;
      }

      id = R.id.btn_cleartwo;
      ImageView clearPasswordButton = ((ImageView) ViewBindings.findChildViewById(root, id));
      if (clearPasswordButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnConfirm == null) {
        break missingId;
      }

      // et_one becomes accountInput and et_two becomes passwordInput.
      id = R.id.et_one;
      EditText accountInput = ((EditText) ViewBindings.findChildViewById(root, id));
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.et_two;
      EditText passwordInput = ((EditText) ViewBindings.findChildViewById(root, id));
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ((TextView) ViewBindings.findChildViewById(root, id));
      if (titleText == null) {
        break missingId;
      }

      // Builds with layoutKind 1. getRoot gives the same root for 1 as for 0.
      return new LoginDialogBinding((LinearLayout) root, btnCancel, clearAccountButton, clearPasswordButton, btnConfirm, accountInput, passwordInput, titleText, 1);
    }
    // Reached only through a break. getResourceName converts the stored ID into a readable
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
      root.getResources().getResourceName(id)));
  }
}
