/*
 * Holds a ScrollView root and twelve LinearLayout sections, numbered in the order they are passed
 * to the constructor, with getRoot returning the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollContentBinding implements androidx.viewbinding.ViewBinding {

  /** The root scroll view. */
  public final ScrollView scrollView;

  public final LinearLayout section1;

  public final LinearLayout section2;

  public final LinearLayout section3;

  public final LinearLayout section4;

  public final LinearLayout section5;

  public final LinearLayout section6;

  public final LinearLayout section7;

  public final LinearLayout section8;

  public final LinearLayout section9;

  public final LinearLayout section10;

  public final LinearLayout section11;

  public final LinearLayout section12;

  /**
   * All twelve section parameters share the LinearLayout type, so the compiler cannot catch a call
   * with the arguments out of order. ll1 always becomes section1, ll2 becomes section2, and so on
   * up to ll12 and section12.
   */
  public ScrollContentBinding(
      ScrollView root,
      LinearLayout ll1,
      LinearLayout ll2,
      LinearLayout ll3,
      LinearLayout ll4,
      LinearLayout ll5,
      LinearLayout ll6,
      LinearLayout ll7,
      LinearLayout ll8,
      LinearLayout ll9,
      LinearLayout ll10,
      LinearLayout ll11,
      LinearLayout ll12) {
    this.scrollView = root;
    this.section1 = ll1;
    this.section2 = ll2;
    this.section3 = ll3;
    this.section4 = ll4;
    this.section5 = ll5;
    this.section6 = ll6;
    this.section7 = ll7;
    this.section8 = ll8;
    this.section9 = ll9;
    this.section10 = ll10;
    this.section11 = ll11;
    this.section12 = ll12;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    return scrollView;
  }
}
