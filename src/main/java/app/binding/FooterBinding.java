/*
 * Keeps the root LinearLayout of a footer row together with its icon and three TextViews, all
 * assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FooterBinding implements androidx.viewbinding.ViewBinding {

  /** The root container. */
  public final LinearLayout rootLayout;

  public final ImageView iconImage;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView unitText;

  /**
   * Arguments land by position, so tvLbMsg becomes valueText and tvError becomes unitText. The
   * three TextView parameters can be swapped without a compile error.
   */
  public FooterBinding(
      LinearLayout root,
      ImageView imageView,
      TextView tvLbFooter,
      TextView tvLbMsg,
      TextView tvError) {
    this.rootLayout = root;
    this.iconImage = imageView;
    this.labelText = tvLbFooter;
    this.valueText = tvLbMsg;
    this.unitText = tvError;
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
