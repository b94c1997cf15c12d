/*
 * Joins a root relative layout, a recycler view and a nested EditMenuBinding. One binding thus
 * reaches this screen's list and the views held by the nested binding, and getRoot returns the
 * relative layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding2 implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final EditMenuBinding itemHolder;
    public final RecyclerView recyclerView;

    public ListBinding2(RelativeLayout rootLayout, EditMenuBinding itemHolder, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.itemHolder = itemHolder;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
