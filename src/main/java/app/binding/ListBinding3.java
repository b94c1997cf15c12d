package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a relative-layout root with a single recycler view inside it.
 */
public final class ListBinding3 implements ViewBinding {

  /** The root layout. */
  public final RelativeLayout rootLayout;

  public final RecyclerView recyclerView;

  /**
   * The root comes first and the list second.
   */
  public ListBinding3(
      RelativeLayout root,
      RecyclerView list) {
      this.rootLayout = root;
      this.recyclerView = list;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    // The relative layout is returned as the root.
    return rootLayout;
  }
}
