/*
 * Wraps the image picker's root LinearLayout so it can serve as a ViewBinding; only the root is
 * held.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** The image picker screen (act_img_sel): a container fmImageList that holds the image list. */
public final class ActImgSelBinding implements ViewBinding {
    public final LinearLayout root;

    public ActImgSelBinding(LinearLayout root, int unused) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
