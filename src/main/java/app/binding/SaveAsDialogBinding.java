/*
 * bind fails fast: it confirms the title, the list and the three buttons under root, throwing with
 * the missing resource's name. Only then does it build the binding, with root cast to
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalin.now.R;

/**
 * Binding of dialog_saveas: a title, the list of places/formats, and cancel, save and share buttons.
 */
public final class SaveAsDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final RecyclerView rv;
    public final TextView btnCancel;
    public final TextView btnSave;
    public final TextView btnShare;

    private SaveAsDialogBinding(LinearLayout rootView, TextView tvTitle, RecyclerView rv, TextView btnCancel,
                                TextView btnSave, TextView btnShare) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rv = rv;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SaveAsDialogBinding bind(View root) {
        int[] ids = {R.id.tv_title, R.id.rv, R.id.btn_cancel, R.id.btn_save, R.id.btn_share};
        for (int id : ids) {
            // The check searches root's descendants only, so all five ids must sit below the root,
            // not on it.
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // The views are found a second time here; the check above guarantees none of them is null.
        return new SaveAsDialogBinding((LinearLayout) root, root.findViewById(R.id.tv_title), root.findViewById(R.id.rv),
                root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_save), root.findViewById(R.id.btn_share));
    }
}
