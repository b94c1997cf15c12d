/*
 * Wraps a single linear layout as a view binding; the variant number is stored, but getRoot
 * returns the same layout for any value.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final int variant;

    public ContainerBinding(LinearLayout rootLayout, View contentView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

}
