package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a CircularRevealCardView; rubbishRoot is a second card view inside it.
 */
public final class CardBinding implements ViewBinding {
  public final TextView appName;
  public final TextView appName2;
  public final TextView appName3;
  public final TextView appName4;
  public final LinearLayout appsContent;
  public final LinearLayout appsHeader;
  public final RecyclerView listExpander;
  public final CircularRevealCardView root;
  public final ImageView rubbishIcon;
  public final ImageView rubbishIcon2;
  public final ImageView rubbishIcon3;
  public final CircularRevealCardView rubbishRoot;

  /**
   * The final TextView parameter maps to appName4 and comes after the RecyclerView.
   */
  public CardBinding(CircularRevealCardView circularRevealCardView, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, CircularRevealCardView circularRevealCardView2, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, TextView textView4) {
    this.root = circularRevealCardView;
    this.rubbishIcon = imageView;
    this.rubbishIcon2 = imageView2;
    this.rubbishIcon3 = imageView3;
    // Parameter order interleaves layouts and cards, so positions matter more than types.
    this.appsHeader = linearLayout;
    this.rubbishRoot = circularRevealCardView2;
    this.appsContent = linearLayout2;
    this.appName = textView;
    this.appName2 = textView2;
    this.appName3 = textView3;
    this.listExpander = recyclerView;
    this.appName4 = textView4;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
