/*
 * Holds a form of three edit fields under a root linear layout as final fields. getRoot returns
 * the layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;

    /**
     * Arguments go by position: the layout, two label texts, the first, second and third edit
     * fields, then a third label text. The three EditText slots share a type, so swapping two of
     * them still compiles.
     */
    public InputFormBinding(LinearLayout rootLayout, TextView firstLabel, TextView secondLabel, EditText firstInput, EditText secondInput, EditText thirdInput, TextView thirdLabel) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
