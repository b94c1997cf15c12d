package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A two-text binding whose root is topText, so bottomText is not inside the returned root.
 */
public final class DualTextBinding implements ViewBinding {
    public final TextView topText;
    public final TextView bottomText;

    public DualTextBinding(TextView topText, TextView bottomText) {
        this.topText = topText;
        this.bottomText = bottomText;
    }

    @Override
    public View getRoot() {
        return topText;
    }

}
