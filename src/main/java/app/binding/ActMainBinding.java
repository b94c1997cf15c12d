/*
 * Looks up the main screen's views once, from a root that is already inflated, and keeps them as
 * final fields. The root itself must be the DrawerLayout. Every other view is found by id below
 * it, and getRoot returns that drawer.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/**
 * Views of modules.main.MainActivity (layout act_main): the drawer, the top and bottom bars, the
 * page container and the drawer entries. drawer and drawerLayout are the same view (callers use both names).
 */
public final class ActMainBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final DrawerLayout drawer;
    public final LinearLayout topView;
    public final View bottomView;
    public final ImageView menuButton;
    public final TextView titleText;
    public final FrameLayout container;
    public final LinearLayout drawerPanel;
    public final LinearLayout expandPanel;
    public final ImageView expandArrow;
    public final TextView navHome;
    public final TextView navDocuments;
    public final TextView navRandom;
    public final TextView navTags;
    public final TextView navTimes;
    public final LinearLayout navMore;
    public final TextView navIdeas;
    public final TextView navFolders;
    public final TextView navTagManager;
    public final TextView navTheme;
    public final TextView navUser;
    public final TextView navLock;
    public final TextView navSettings;
    public final TextView navTrash;

    /**
     * The constructor is private, so bind is the only way in; it never inflates, and the caller
     * supplies the root.
     */
    private ActMainBinding(View root) {
        // A root that is not a DrawerLayout fails here with ClassCastException.
        this.drawerLayout = (DrawerLayout) root;
        this.drawer = this.drawerLayout;
        // Unlike EditFieldBinding.bind, nothing is checked here. An id absent from the layout
        // leaves its field null, which only shows when the field is first used.
        this.topView = root.findViewById(R.id.main_top);
        this.bottomView = root.findViewById(R.id.main_bottom);
        this.menuButton = root.findViewById(R.id.main_menu);
        this.titleText = root.findViewById(R.id.main_title);
        this.container = root.findViewById(R.id.main_container);
        this.drawerPanel = root.findViewById(R.id.main_drawer_panel);
        this.expandPanel = root.findViewById(R.id.drawer_expand_panel);
        this.expandArrow = root.findViewById(R.id.drawer_expand_arrow);
        this.navHome = root.findViewById(R.id.drawer_home);
        this.navDocuments = root.findViewById(R.id.drawer_documents);
        this.navRandom = root.findViewById(R.id.drawer_random);
        this.navTags = root.findViewById(R.id.drawer_tags);
        this.navTimes = root.findViewById(R.id.drawer_times);
        // navMore is a row container, not a text entry like the other nav fields.
        this.navMore = root.findViewById(R.id.drawer_more);
        this.navIdeas = root.findViewById(R.id.drawer_ideas);
        this.navFolders = root.findViewById(R.id.drawer_folders);
        this.navTagManager = root.findViewById(R.id.drawer_tag_manager);
        this.navTheme = root.findViewById(R.id.drawer_theme);
        this.navUser = root.findViewById(R.id.drawer_user);
        this.navLock = root.findViewById(R.id.drawer_lock);
        this.navSettings = root.findViewById(R.id.drawer_settings);
        this.navTrash = root.findViewById(R.id.drawer_trash);
    }

    public static ActMainBinding bind(View root) {
        return new ActMainBinding(root);
    }

    @Override
    public View getRoot() {
        // drawerLayout, drawer and the root passed to bind are one object.
        return drawerLayout;
    }
}
