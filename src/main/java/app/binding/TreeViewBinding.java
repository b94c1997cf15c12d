/*
 * Binds a screen with a tree view and a recycler list under one relative layout. It also holds
 * five floating action buttons, a toolbar, and an empty-state layout with an icon, title and
 * message. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.widget.treeview.GysoTreeView;

import androidx.viewbinding.ViewBinding;

public final class TreeViewBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView emptyIcon;
    public final RelativeLayout emptyState;
    public final LinearLayout toolbar;
    public final TextView emptyTitle;
    public final RecyclerView listView;
    public final GysoTreeView treeView;
    public final TextView emptyMessage;
    public final FloatingActionButton removeButton;
    public final FloatingActionButton addButton;
    public final FloatingActionButton collapseButton;
    public final FloatingActionButton refreshButton;
    public final FloatingActionButton sortButton;

    /**
     * After the tree view come the five buttons in add, remove, collapse, refresh, sort order.
     * They share one type, so a positional swap compiles and wires the wrong button. The
     * empty-state title and message are the last two arguments.
     */
    public TreeViewBinding(RelativeLayout rootLayout, GysoTreeView treeView, FloatingActionButton addButton, FloatingActionButton removeButton, FloatingActionButton collapseButton, FloatingActionButton refreshButton, FloatingActionButton sortButton, ImageView emptyIcon, LinearLayout toolbar, RelativeLayout emptyState, RecyclerView listView, TextView emptyTitle, TextView emptyMessage) {
        this.rootLayout = rootLayout;
        this.treeView = treeView;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.collapseButton = collapseButton;
        this.refreshButton = refreshButton;
        this.sortButton = sortButton;
        this.emptyIcon = emptyIcon;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.listView = listView;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
