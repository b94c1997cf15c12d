/*
 * Binds the seven views of a select-mode menu by id in one loop and passes them to the private
 * constructor by index. The order of the ids array must therefore match the constructor's
 * parameters: five LinearLayout buttons, then the ImageView and the TextView. The first missing id
 * stops the loop with a NullPointerException naming its resource. A view of the wrong kind, or a
 * root that is not a LinearLayout, fails with ClassCastException instead.
 */
package app.main.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalin.now.R;

/**
 * Binding of the select-mode menu of HostActivity and MainActivity (layout ly_host_menu): the five action buttons and the
 * select-all icon and label, whose text HostActivity reads as the select-all state.
 */
public final class MenuBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout menuChange;
    public final LinearLayout menuTop;
    public final LinearLayout menuDown;
    public final LinearLayout menuSelect;
    public final LinearLayout menuDelete;
    public final ImageView selectAllIcon;
    public final TextView selectAllText;

    private MenuBinding(LinearLayout root, LinearLayout menuChange, LinearLayout menuTop, LinearLayout menuDown,
                        LinearLayout menuSelect, LinearLayout menuDelete, ImageView selectAllIcon, TextView selectAllText) {
        this.root = root;
        this.menuChange = menuChange;
        this.menuTop = menuTop;
        this.menuDown = menuDown;
        this.menuSelect = menuSelect;
        this.menuDelete = menuDelete;
        this.selectAllIcon = selectAllIcon;
        this.selectAllText = selectAllText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Binds an inflated ly_host_menu; a missing view throws with its resource name. */
    public static MenuBinding bind(View rootView) {
        // To add a view, add its id here and a matching index in the constructor call below.
        int[] ids = {R.id.menu_change, R.id.menu_top, R.id.menu_down, R.id.menu_select, R.id.menu_delete,
                R.id.menu_img_select, R.id.menu_tv_select};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts follow array position, so swapping two button ids here swaps which field holds
        // which button, and nothing reports an error.
        return new MenuBinding((LinearLayout) rootView, (LinearLayout) views[0], (LinearLayout) views[1],
                (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4],
                (ImageView) views[5], (TextView) views[6]);
    }
}
