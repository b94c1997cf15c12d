/*
 * Holds one list row: a root linear layout with left, center and right sections, a thumbnail
 * image, and primary, secondary and trailing texts, all read directly as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout leftSection;
    public final LinearLayout centerSection;
    public final LinearLayout rightSection;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView thumbnail;
    public final TextView trailingText;

    /**
     * The thumbnail comes second, ahead of the sections, unlike the field order. The three
     * sections share a type, as do the three texts, so a swapped pair compiles and binds the wrong
     * view.
     */
    public ListItemBinding(LinearLayout rootLayout, ImageView thumbnail, LinearLayout leftSection, LinearLayout centerSection, LinearLayout rightSection, TextView primaryText, TextView secondaryText, TextView trailingText) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.leftSection = leftSection;
        this.centerSection = centerSection;
        this.rightSection = rightSection;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.trailingText = trailingText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
