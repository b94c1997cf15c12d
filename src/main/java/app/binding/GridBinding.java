package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * The first LinearLayout becomes rubbishIcon9 and is the root.
 */
public final class GridBinding implements ViewBinding {
  public final TextView appName;
  public final TextView appName2;
  public final LinearLayout rubbishIcon;
  public final LinearLayout rubbishIcon2;
  public final LinearLayout rubbishIcon3;
  public final LinearLayout rubbishIcon4;
  public final LinearLayout rubbishIcon5;
  public final LinearLayout rubbishIcon6;
  public final LinearLayout rubbishIcon7;
  public final LinearLayout rubbishIcon8;
  public final LinearLayout rubbishIcon9;

  /**
   * The third TextView argument is accepted but not stored.
   */
  public GridBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, TextView textView, TextView textView2, TextView textView3) {
    this.rubbishIcon9 = linearLayout;
    // The remaining layouts map to rubbishIcon through rubbishIcon8 in argument order.
    this.rubbishIcon = linearLayout2;
    this.rubbishIcon2 = linearLayout3;
    this.rubbishIcon3 = linearLayout4;
    this.rubbishIcon4 = linearLayout5;
    this.rubbishIcon5 = linearLayout6;
    this.rubbishIcon6 = linearLayout7;
    this.rubbishIcon7 = linearLayout8;
    this.rubbishIcon8 = linearLayout9;
    this.appName = textView;
    this.appName2 = textView2;
  }

  @Override
  public final View getRoot() {
    return this.rubbishIcon9;
  }
}
