/*
 * Holds references to 30 views of a drawer screen, with a DrawerLayout as root. They cover the app
 * bar, overlay, three floating buttons, two navigation views with nested panel bindings, search
 * and replace inputs, list, scroll container, seek bar, toolbars and the empty state. There is no
 * inflate or bind here: the caller looks up every view and passes them all to the constructor.
 * getRoot returns drawerRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.zallalin.now.widget.NotAutoNestedScrollView;
import com.zallalin.now.weight.mdpreview.EditMenuView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

import androidx.viewbinding.ViewBinding;

public final class MainDrawerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a separate field from menuDrawer, which is also a DrawerLayout, so
   * the two can refer to different views.
   */
  public final DrawerLayout drawerRoot;

  public final View appBarView;

  public final View overlayView;

  public final DrawerLayout menuDrawer;

  public final ImageView menuButton;

  public final ImageView searchButton;

  public final LinearLayout bottomBar;

  public final LinearLayout selectionBar;

  public final LinearLayout tagBar;

  public final RecyclerView listView;

  public final NotAutoNestedScrollView scrollContainer;

  public final VerticalSeekbar seekBar;

  public final TextView hintText;

  public final TextView countText;

  public final TextView footerText;

  public final TextView emptyText;

  public final RelativeLayout emptyState;

  public final FrameLayout mainFrame;

  public final FrameLayout contentFrame;

  public final NavigationView leftNav;

  public final NavigationView rightNav;

  public final FloatingActionButton addButton;

  public final FloatingActionButton secondaryFab;

  public final FloatingActionButton actionFab;

  public final EditMenuView editMenu;

  /**
   * Nested bindings for the two drawer panels. The views they hold are reached through these
   * objects, not through fields of this class.
   */
  public final DialogBinding leftNavPanel;

  public final FormRowBinding rightNavPanel;

  public final EditText searchInput;

  public final EditText replaceInput;

  public final TextView titleText;

  /**
   * Arguments are positional, and the parameter order differs from the field order above.
   * Same-typed runs make a swap compile silently: three FloatingActionButtons, two EditTexts, two
   * FrameLayouts, two ImageViews, three LinearLayouts, two NavigationViews, and four TextViews at
   * the end.
   */
  public MainDrawerBinding(DrawerLayout drawerRoot, View appBarView, View overlayView,
      FloatingActionButton addButton, FloatingActionButton secondaryFab,
      FloatingActionButton actionFab, DrawerLayout menuDrawer, DialogBinding leftNavPanel,
      FormRowBinding rightNavPanel, EditText searchInput, EditText replaceInput,
      TextView titleText, FrameLayout mainFrame, FrameLayout contentFrame, ImageView menuButton,
      ImageView searchButton, EditMenuView editMenu, LinearLayout bottomBar,
      LinearLayout selectionBar, LinearLayout tagBar, RelativeLayout emptyState,
      NavigationView leftNav, NavigationView rightNav, RecyclerView listView,
      NotAutoNestedScrollView scrollContainer, VerticalSeekbar seekBar, TextView hintText,
      TextView countText, TextView footerText, TextView emptyText) {
    this.drawerRoot = drawerRoot;
    this.appBarView = appBarView;
    this.overlayView = overlayView;
    this.addButton = addButton;
    this.secondaryFab = secondaryFab;
    this.actionFab = actionFab;
    this.menuDrawer = menuDrawer;
    this.leftNavPanel = leftNavPanel;
    this.rightNavPanel = rightNavPanel;
    this.searchInput = searchInput;
    this.replaceInput = replaceInput;
    this.titleText = titleText;
    this.mainFrame = mainFrame;
    this.contentFrame = contentFrame;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.editMenu = editMenu;
    this.bottomBar = bottomBar;
    this.selectionBar = selectionBar;
    this.tagBar = tagBar;
    this.emptyState = emptyState;
    this.leftNav = leftNav;
    this.rightNav = rightNav;
    this.listView = listView;
    this.scrollContainer = scrollContainer;
    this.seekBar = seekBar;
    this.hintText = hintText;
    this.countText = countText;
    this.footerText = footerText;
    this.emptyText = emptyText;
  }

  /**
   * The drawer root, not menuDrawer or mainFrame.
   */
  @Override
  public View getRoot() {
    return drawerRoot;
  }
}
