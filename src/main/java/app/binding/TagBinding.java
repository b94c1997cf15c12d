/*
 * A plain holder of two TextViews given by its caller; getRoot returns the first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A tag chip (item_main_tag): the inflated root is the TextView, held under both names. */
public final class TagBinding implements ViewBinding {
    public final TextView bottomText;
    public final TextView topText;

    /**
     * root and text are stored as given; they are one view only when the caller passes the same
     * view twice.
     */
    public TagBinding(TextView root, TextView text) {
        this.bottomText = root;
        this.topText = text;
    }

    @Override
    public View getRoot() {
        return bottomText;
    }
}
