package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a linear layout root with one title text view.
 */
public final class TitleBinding implements androidx.viewbinding.ViewBinding {

  /** The root layout. */
  public final LinearLayout rootLayout;

  public final TextView titleText;

  /**
   * The root comes first and the title text second.
   */
  public TitleBinding(
      LinearLayout root,
      TextView textView) {
    this.rootLayout = root;
    this.titleText = textView;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    // The root layout is returned.
    return rootLayout;
  }
}
