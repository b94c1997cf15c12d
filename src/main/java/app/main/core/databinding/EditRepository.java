/*
 * A hand-written view binding for the list layout. inflate builds the view tree unattached, adds
 * it to parent only when asked, and hands it to bind. bind looks up the menu and recycler children
 * and wraps the menu in MenuBinding. It checks menuView first, then recyclerView, and throws
 * NullPointerException naming the resource of the first one it cannot find.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalin.now.R;

/**
 * Binding of HostActivity's content (layout ly_host_list): the note list and the select-mode menu
 * under one RelativeLayout, which is both root and {@link #layout} (its id is "layout").
 */
public final class EditRepository implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout layout;
    public final MenuBinding menuView;
    public final RecyclerView recyclerView;

    private EditRepository(RelativeLayout root, MenuBinding menuView, RecyclerView recyclerView) {
        this.root = root;
        this.layout = root;
        this.menuView = menuView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static EditRepository inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added afterwards, so parent may be null
        // only when attachToParent is false; otherwise addView throws.
        View root = inflater.inflate(R.layout.ly_host_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditRepository bind(View rootView) {
        // findChildViewById searches the whole subtree under rootView, not only its direct
        // children.
        View menu = ViewBindings.findChildViewById(rootView, R.id.menuView);
        if (menu == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.menuView)));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        }
        // The root must be a RelativeLayout, since it also serves as layout; any other root type
        // throws ClassCastException.
        return new EditRepository((RelativeLayout) rootView, MenuBinding.bind(menu), recyclerView);
    }
}
