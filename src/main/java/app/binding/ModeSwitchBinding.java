/*
 * Presents two different layouts through one type. Each constructor fills the same seven fields
 * from its own set of views and records 0 or 1 in mode, so callers can use titleText, recyclerView
 * and the rest without knowing which layout they hold.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ModeSwitchBinding implements androidx.viewbinding.ViewBinding {

  /** The root container. */
  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View footerView;

  public final View emptyView;

  public final View headerView;

  public final RecyclerView recyclerView;

  /**
   * Mode 0 puts a TextView in footerView and an EditText in emptyView, which the plain View field
   * types allow.
   */
  public ModeSwitchBinding(
      LinearLayout home,
      TextView tvLbTagname,
      TextView tvLbTagDate,
      TextView llMenuBottomBar,
      EditText etTagSearch,
      LinearLayout llNewTag,
      RecyclerView list) {
    this.mode = 0;
    this.contentLayout = home;
    this.titleText = tvLbTagname;
    this.subtitleText = tvLbTagDate;
    this.footerView = llMenuBottomBar;
    this.emptyView = etTagSearch;
    this.headerView = llNewTag;
    this.recyclerView = list;
  }

  /** Which of the two layouts this binding was built for. */
  public final int mode;
  /**
   * Mode 1 fills headerView and footerView with ImageViews and emptyView with a RelativeLayout.
   * The two parameter type lists differ, so the argument types alone select the constructor and,
   * with it, the mode.
   */
  public ModeSwitchBinding(
      LinearLayout statsRoot,
      ImageView ivShare,
      RecyclerView rvBadges,
      ImageView ivArrow,
      TextView tvCurrentStreak,
      TextView tvLongestStreak,
      RelativeLayout emptyView) {
    this.mode = 1;
    this.contentLayout = statsRoot;
    this.headerView = ivShare;
    this.recyclerView = rvBadges;
    this.footerView = ivArrow;
    this.titleText = tvCurrentStreak;
    this.subtitleText = tvLongestStreak;
    this.emptyView = emptyView;
  }

  /** Returns the root container with its concrete type. */
  public final LinearLayout getContentLayout() {
    return contentLayout;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final android.view.View getRoot() {
    // No mode has a case of its own, so both layouts return contentLayout.
    switch (mode) {
       default: return contentLayout;
    }
  }
}
