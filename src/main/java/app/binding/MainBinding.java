/*
 * Bundles the views of a list screen (menu, search and sync icons, an add button, a RecyclerView,
 * an empty-state text and a bottom RelativeLayout) for code that works through the
 * core.ViewBinding type, with getRoot exposing rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding implements core.ViewBinding {

  /** The root layout. */
  public final RelativeLayout rootLayout;

  public final ImageView menuButton;

  public final FloatingActionButton addButton;

  public final RecyclerView noteList;

  public final ImageView syncIcon;

  public final TextView emptyText;

  public final ImageView searchIcon;

  public MainBinding(
      RelativeLayout root,
      ImageView myAvatar,
      FloatingActionButton adAddTips,
      RecyclerView list,
      ImageView myLogo,
      TextView adSettings,
      ImageView adSearch,
      RelativeLayout content) {
    this.rootLayout = root;
    this.menuButton = myAvatar;
    this.addButton = adAddTips;
    this.noteList = list;
    this.syncIcon = myLogo;
    this.emptyText = adSettings;
    this.searchIcon = adSearch;
    // The content argument is stored in bottomBar, a field declared below the constructor. A final
    // field only has to be assigned exactly once in each constructor, so where it is declared does
    // not matter.
    this.bottomBar = content;
  }

  public final RelativeLayout bottomBar;

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
