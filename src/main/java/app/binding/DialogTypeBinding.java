/*
 * Binds the dialog_type layout, whose root must be a LinearLayout holding a GysoTreeView, two
 * ImageViews, an ExpandableRecyclerView and a title TextView. inflate inflates with no parent and
 * looks the five children up one by one. It builds the binding only when all are found; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerView;
import com.zallalin.now.widget.treeview.GysoTreeView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogTypeBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView btnFit;

    public final ImageView imgLock;

    public final ExpandableRecyclerView rvType;

    public final GysoTreeView baseTreeView;

    public final TextView title;

    /**
     * baseTreeView comes second here although it is declared after rvType; inflate passes
     * arguments in this order.
     */
    public DialogTypeBinding(LinearLayout rootView, GysoTreeView baseTreeView, ImageView btnFit, ImageView imgLock,
                             ExpandableRecyclerView rvType, TextView title) {
        this.rootView = rootView;
        this.btnFit = btnFit;
        this.imgLock = imgLock;
        this.rvType = rvType;
        this.baseTreeView = baseTreeView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogTypeBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_type, null, false);
        int id;
        // Example: if base_tree_view is found but btn_fit is null, id becomes R.id.btn_fit.
        // img_lock, rv_type and title are then never searched, and control exits the block so the
        // message names btn_fit.
        missingId:
        {
            GysoTreeView baseTreeView = (GysoTreeView) ViewBindings.findChildViewById(rootView,
                    R.id.base_tree_view);
            if (baseTreeView != null) {
                ImageView btnFit = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_fit);
                if (btnFit != null) {
                    ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_lock);
                    if (imgLock != null) {
                        // The root is cast only after the first three lookups succeed, so a
                        // missing earlier child is reported as a missing ID rather than a
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) rootView;
                        ExpandableRecyclerView rvType = (ExpandableRecyclerView) ViewBindings.findChildViewById(
                                rootView, R.id.rv_type);
                        if (rvType != null) {
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                return new DialogTypeBinding(root, baseTreeView, btnFit, imgLock, rvType, title);
                            }
                            id = R.id.title;
                        } else {
                            id = R.id.rv_type;
                        }
                    } else {
                        id = R.id.img_lock;
                    }
                } else {
                    id = R.id.btn_fit;
                }
            } else {
                id = R.id.base_tree_view;
            }
        }
        // getResourceName turns the recorded ID into its name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
