package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View references for a layout whose root is a LinearLayout.
 */
public final class ListBinding implements ViewBinding {
  public final RecyclerView listExpander;
  public final LinearLayout rootView;

  public ListBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
    this.rootView = linearLayout;
    this.listExpander = recyclerView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
