/*
 * bind checks that all six views exist under the given root before building anything. A layout
 * missing one therefore fails at once, naming the resource, instead of failing later on a null
 * field. The root itself must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalin.now.R;

/**
 * Binding of dialog_editfield (DialogUtils.showEditDialog): a title, a text field with a clear
 * button, and cancel / delete / confirm buttons.
 */
public final class EditFieldBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final EditText etContent;
    public final View btnClear;
    public final TextView btnCancel;
    public final TextView btnDelete;
    public final TextView btnConfirm;

    private EditFieldBinding(LinearLayout rootView, TextView tvTitle, EditText etContent, View btnClear,
                             TextView btnCancel, TextView btnDelete, TextView btnConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etContent = etContent;
        this.btnClear = btnClear;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EditFieldBinding bind(View root) {
        int[] ids = {R.id.tv_title, R.id.field, R.id.btn_clear, R.id.btn_cancel, R.id.btn_delete, R.id.btn_confirm};
        for (int id : ids) {
            // findChildViewById searches the root's descendants, not the root itself. For example,
            // a missing btn_delete gives "Missing required view with ID: ...:id/btn_delete".
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Each view is looked up again after the check, which guarantees none of them is null; the
        // cast of root throws if it is not a LinearLayout.
        return new EditFieldBinding((LinearLayout) root, root.findViewById(R.id.tv_title), root.findViewById(R.id.field),
                root.findViewById(R.id.btn_clear), root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_delete),
                root.findViewById(R.id.btn_confirm));
    }
}
