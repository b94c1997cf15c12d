/*
 * Pairs a root LinearLayout with a RecyclerView, both given to the constructor, and returns the
 * layout from getRoot as the ViewBinding root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final RecyclerView recyclerView;
  public final LinearLayout rootLayout;

  public ListBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
    this.rootLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
