/*
 * Holds one form row as final fields: a root linear layout with a label, an editable input field
 * and a hint text. getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FormRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView labelView;
    public final EditText inputField;
    public final TextView hintView;

    public FormRowBinding(LinearLayout rootLayout, TextView labelView, EditText inputField, TextView hintView) {
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.inputField = inputField;
        this.hintView = hintView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
