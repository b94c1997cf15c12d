/*
 * Holds the views of a screen rooted at a DrawerLayout: a DrawerPanel, a FullDraggableContainer, a
 * RelativeLayout content area, a NavigationBar and a FrameLayout overlay. It has no inflate or
 * bind method, so the caller finds these views and passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zallalin.now.widget.drawer.FullDraggableContainer;

import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {

    public final DrawerLayout rootView;

    public final NavigationBar bottomBar;

    public final RelativeLayout contentLayout;

    public final FullDraggableContainer draggableContainer;

    public final FrameLayout overlayLayout;

    public final DrawerPanel drawerPanel;

    /**
     * Parameters run drawerPanel first and bottomBar fifth, unlike field order, so calls must
     * match these positions.
     */
    public DrawerBinding(DrawerLayout rootView, DrawerPanel drawerPanel, FullDraggableContainer draggableContainer,
                         RelativeLayout contentLayout, NavigationBar bottomBar, FrameLayout overlayLayout) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.draggableContainer = draggableContainer;
        this.overlayLayout = overlayLayout;
        this.drawerPanel = drawerPanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
