/*
 * Gives BaseDialog the help sheet's view, which DialogOpenResBinding builds with the dialog's own
 * layout inflater.
 */
package app.common.core.dialog;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDialog;
import app.common.core.databinding.DialogOpenResBinding;

/** The help sheet of the transfer screen (its toolbar's help icon): how sending and receiving pair up. */
public class OpenResDialog extends BaseDialog {
    @Override
    public ViewBinding createBinding() {
        return DialogOpenResBinding.inflate(getLayoutInflater());
    }
}
