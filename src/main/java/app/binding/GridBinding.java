/*
 * Keeps references to nine LinearLayout rows and two TextView labels of a grid-like layout and
 * exposes the first row as the ViewBinding root. No bind method exists here, so callers build it
 * through the constructor, passing the nine layouts first and then the text views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The first LinearLayout becomes rowFirst and is the root.
 */
public final class GridBinding implements ViewBinding {
  public final TextView labelFirst;
  public final TextView labelSecond;
  public final LinearLayout rowSecond;
  public final LinearLayout rowThird;
  public final LinearLayout rowFourth;
  public final LinearLayout rowFifth;
  public final LinearLayout rowSixth;
  public final LinearLayout rowSeventh;
  public final LinearLayout rowEighth;
  public final LinearLayout rowNinth;
  public final LinearLayout rowFirst;

  public GridBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, TextView textView, TextView textView2, TextView textView3) {
    this.rowFirst = linearLayout;
    // The remaining layouts map to rowSecond through rowNinth in argument order.
    this.rowSecond = linearLayout2;
    this.rowThird = linearLayout3;
    this.rowFourth = linearLayout4;
    this.rowFifth = linearLayout5;
    this.rowSixth = linearLayout6;
    this.rowSeventh = linearLayout7;
    this.rowEighth = linearLayout8;
    this.rowNinth = linearLayout9;
    this.labelFirst = textView;
    this.labelSecond = textView2;
  }

  @Override
  public final View getRoot() {
    // The root is the same object as rowFirst, so a change made through either reference shows
    // through the other.
    return this.rowFirst;
  }
}
