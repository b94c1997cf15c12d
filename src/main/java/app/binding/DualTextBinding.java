package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A two-text binding whose root is topText, so bottomText is not inside the returned root.
 * Built with a linear layout (the statistics sheet, frag_statistics), that layout is the root and
 * the texts are also firstText and secondText.
 */
public final class DualTextBinding implements ViewBinding {
    public final TextView topText;
    public final TextView bottomText;

    /** The root container (null for two bare texts). */
    public final LinearLayout rootLayout;

    /** The first line of text. */
    public final TextView firstText;

    /** The second line of text. */
    public final TextView secondText;

    public DualTextBinding(TextView topText, TextView bottomText) {
        this.topText = topText;
        this.bottomText = bottomText;
        this.rootLayout = null;
        this.firstText = topText;
        this.secondText = bottomText;
    }

    /**
     * The first text argument becomes firstText and the second becomes secondText.
     */
    public DualTextBinding(LinearLayout root, TextView resultOne, TextView resultTwo) {
        this.rootLayout = root;
        this.firstText = resultOne;
        this.secondText = resultTwo;
        this.topText = resultOne;
        this.bottomText = resultTwo;
    }

    @Override
    public View getRoot() {
        // The root container is returned when there is one.
        return rootLayout != null ? rootLayout : topText;
    }

}
