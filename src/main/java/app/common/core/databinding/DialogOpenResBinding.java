/*
 * Inflates the help sheet's layout and keeps its root and its text view for the dialog that shows
 * them.
 */
package app.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** The transfer help sheet (dialog_open_res): one text. */
public final class DialogOpenResBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvContent;

    private DialogOpenResBinding(View root) {
        this.root = (LinearLayout) root;
        this.tvContent = root.findViewById(R.id.tv_content);
    }

    public static DialogOpenResBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root must be a LinearLayout or the
        // constructor's cast throws.
        return new DialogOpenResBinding(inflater.inflate(R.layout.dialog_open_res, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
