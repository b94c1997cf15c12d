/*
 * Holds the views of a screen rooted in a RelativeLayout: four floating action buttons, sixteen
 * image views, three LinearLayout bars, two RecyclerViews, a nested RelativeLayout, and title and
 * subtitle text views. All are supplied through the constructor, since no bind method exists here,
 * and getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {
  public final FloatingActionButton fabPrimary;
  public final FloatingActionButton fabQuaternary;
  public final FloatingActionButton fabSecondary;
  public final FloatingActionButton fabTertiary;
  public final ImageView imageAlpha;
  public final ImageView imageBeta;
  public final ImageView imageCenter;
  public final ImageView imageDelta;
  public final ImageView imageEnd;
  public final ImageView imageEpsilon;
  public final ImageView imageExtra;
  public final ImageView imageFirst;
  public final ImageView imageFooter;
  public final ImageView imageGamma;
  public final ImageView imageHeader;
  public final ImageView imageLeft;
  public final ImageView imageRight;
  public final ImageView imageSecond;
  public final ImageView imageStart;
  public final ImageView imageTop;
  public final RecyclerView listView;
  public final LinearLayout middleBar;
  public final LinearLayout middleBar2;
  public final LinearLayout middleBar3;
  public final RelativeLayout recycleView;
  public final RecyclerView recyclerView;
  public final RelativeLayout rootView;
  public final TextView subtitleText;
  public final TextView titleText;

  /**
   * Views map by position, and the four buttons are spread through the image arguments: the
   * seventh argument is fabPrimary, the tenth fabSecondary, the fifteenth fabTertiary and the
   * twentieth fabQuaternary.
   */
  public HomeBinding(
    RelativeLayout relativeLayout, RecyclerView recyclerView2, ImageView imageView, ImageView imageView2, ImageView imageView3,
    ImageView imageView4, FloatingActionButton fabPrimary2, ImageView imageView5, ImageView imageView6, FloatingActionButton floatingActionButton,
    ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, FloatingActionButton fabTertiary2,
    ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, FloatingActionButton fabQuaternary2,
    ImageView imageView15, ImageView imageView16, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3,
    RelativeLayout relativeLayout2, RecyclerView recyclerView3, TextView textView, TextView textView2) {
    this.rootView = relativeLayout;
    // The first RecyclerView argument becomes recyclerView; the second, after the three bars and
    // the nested RelativeLayout, becomes listView.
    this.recyclerView = recyclerView2;
    // Image views fill fields in argument order under names that do not follow that order: the
    // first four go to imageFirst, imageTop, imageSecond and imageStart.
    this.imageFirst = imageView;
    this.imageTop = imageView2;
    this.imageSecond = imageView3;
    this.imageStart = imageView4;
    this.fabPrimary = fabPrimary2;
    this.imageEnd = imageView5;
    this.imageCenter = imageView6;
    this.fabSecondary = floatingActionButton;
    this.imageLeft = imageView7;
    this.imageRight = imageView8;
    this.imageHeader = imageView9;
    this.imageFooter = imageView10;
    this.fabTertiary = fabTertiary2;
    this.imageExtra = imageView11;
    this.imageAlpha = imageView12;
    this.imageBeta = imageView13;
    this.imageGamma = imageView14;
    this.fabQuaternary = fabQuaternary2;
    this.imageDelta = imageView15;
    this.imageEpsilon = imageView16;
    this.middleBar = linearLayout;
    this.middleBar2 = linearLayout2;
    this.middleBar3 = linearLayout3;
    // recycleView is the nested RelativeLayout, not a RecyclerView.
    this.recycleView = relativeLayout2;
    this.listView = recyclerView3;
    this.titleText = textView;
    this.subtitleText = textView2;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
