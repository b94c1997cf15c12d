/*
 * Tracks whether an AppBarLayout is fully expanded or fully collapsed and writes both flags into a
 * ScrollContent on every offset change.
 */
package app.scroll;

import com.google.android.material.appbar.AppBarLayout;

import content.ScrollContent;
import listener.AppBarStateListener;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final AppBarStateListener delegate;

  public AppBarOffsetListener(ScrollContent delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // With a scroll range of 200, offset 0 sets expanded and clears collapsed, offset -200 does
    // the reverse, and -100 clears both.
    boolean collapsed = true;
    boolean expanded = offset >= 0;
    if (appBarLayout.getTotalScrollRange() + offset > 0) {
      collapsed = false;
    }
    ScrollContent content = (ScrollContent) this.delegate;
    content.appBarExpanded = expanded;
    content.appBarCollapsed = collapsed;
  }
}
