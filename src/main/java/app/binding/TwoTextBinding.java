/*
 * Holds two TextViews where the first is also the root returned by getRoot, so the layout's
 * top-level view is itself a TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  public final TextView appsBack;
  public final TextView appsEpsilon;

  public TwoTextBinding(TextView textView, TextView textView2) {
    this.appsBack = textView;
    this.appsEpsilon = textView2;
  }

  @Override
  public final View getRoot() {
    return this.appsBack;
  }
}
