package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds two stacked text views under one linear layout.
 */
public final class DualTextBinding implements core.ViewBinding {

  /** The root container. */
  public final LinearLayout rootLayout;

  /** The first line of text. */
  public final TextView firstText;

  /** The second line of text. */
  public final TextView secondText;

  /**
   * The first text argument becomes firstText and the second becomes secondText.
   */
  public DualTextBinding(
      LinearLayout root,
      TextView resultOne,
      TextView resultTwo) {
    this.rootLayout = root;
    this.firstText = resultOne;
    this.secondText = resultTwo;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    // The root container is returned.
    return rootLayout;
  }
}
