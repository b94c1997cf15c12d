/*
 * Pairs two TextViews, and getRoot returns firstText, which is treated as the root view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
  public final TextView firstText;

  public final TextView secondText;

  public TextPairBinding2(TextView firstText, TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return firstText;
  }
}
