/*
 * Holds final references to a header's views: a FrameLayout, back, menu and avatar icons, three
 * TextViews and a RelativeLayout, all fixed by the constructor, with getRoot returning the outer
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HeaderBinding2 implements androidx.viewbinding.ViewBinding {

  /** The root container. */
  public final LinearLayout rootLayout;

  public final FrameLayout frameLayout;

  public final ImageView backIcon;

  public final TextView titleText;

  public final ImageView menuIcon;

  public final ImageView avatarIcon;

  public final TextView nameText;

  public final TextView subtitleText;

  public final RelativeLayout toolbarLayout;

  /**
   * Each parameter is copied to the field in the same position under a different name, for example
   * favoriteFrame to frameLayout and tvCreateTime to subtitleText. Three ImageViews and three
   * TextViews share types, so only argument order decides which view each field gets.
   */
  public HeaderBinding2(
      LinearLayout root,
      FrameLayout favoriteFrame,
      ImageView btnBack,
      TextView tvToolbarTitle,
      ImageView btnMenu,
      ImageView img,
      TextView tvNoteName,
      TextView tvCreateTime,
      RelativeLayout toolbar) {
    this.rootLayout = root;
    this.frameLayout = favoriteFrame;
    this.backIcon = btnBack;
    this.titleText = tvToolbarTitle;
    this.menuIcon = btnMenu;
    this.avatarIcon = img;
    this.nameText = tvNoteName;
    this.subtitleText = tvCreateTime;
    this.toolbarLayout = toolbar;
  }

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
