package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the search bar. Only the root and the search input are kept as fields.
 */
public final class SearchBarBinding implements ViewBinding {

  /** The root layout. */
  public final RelativeLayout rootLayout;

  /** The input field for search queries. */
  public final EditText searchEdit;

  /** The add button beside the input (the tag picker's send icon). */
  public final ImageView sendButton;

  /** The list under the input. */
  public final RecyclerView recyclerView;

  /**
   * The root is stored, and the fifth argument becomes searchEdit.
   */
  public SearchBarBinding(
      RelativeLayout root,
      TextView hint,
      TextView tipErr,
      ImageView searchClear,
      EditText etSearch,
      RecyclerView list) {
    this.rootLayout = root;
    this.searchEdit = etSearch;
    this.sendButton = searchClear;
    this.recyclerView = list;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    // The root relative layout is returned.
    return rootLayout;
  }
}
