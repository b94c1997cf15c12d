/*
 * Holds an icon and two texts under a LinearLayout root passed in by the caller, and getRoot
 * returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PrimaryTextItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * Stores the four views as given, with no null or type checks.
   */
  public PrimaryTextItemBinding(LinearLayout root, ImageView icon, TextView primaryText,
      TextView secondaryText) {
    this.root = root;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
