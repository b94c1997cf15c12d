/*
 * Binds two text views with no container. getRoot returns firstText, so a host attaching the root
 * adds only that view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PairTextBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;

    public PairTextBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return firstText;
    }

}
