/*
 * Wraps a TextView root together with a title TextView that secondText aliases; getRoot returns
 * the root, which as a TextView has no children.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {

    public final TextView rootView;

    public final TextView title;

    /** The title row's text (the same view as title). */
    public final TextView secondText;

    public TextPairBinding(TextView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
        this.secondText = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
