/*
 * Holds direct references to the views of a card layout: an outer CircularRevealCardView root, a
 * nested second card, three image views, two linear layouts, four text views and a RecyclerView.
 * bind looks each view up by id under the given root and passes them to the constructor in
 * parameter order. The getters hand the same views out under role names, and getRoot returns the
 * outer card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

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
   * Arguments are positional and not in field order: the sixth is the nested card kept as
   * rubbishRoot, and the last TextView becomes appName4 even though it follows the RecyclerView.
   */
  public CardBinding(CircularRevealCardView circularRevealCardView, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, CircularRevealCardView circularRevealCardView2, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, TextView textView4) {
    this.root = circularRevealCardView;
    this.rubbishIcon = imageView;
    this.rubbishIcon2 = imageView2;
    this.rubbishIcon3 = imageView3;
    this.appsHeader = linearLayout;
    this.rubbishRoot = circularRevealCardView2;
    this.appsContent = linearLayout2;
    this.appName = textView;
    this.appName2 = textView2;
    this.appName3 = textView3;
    this.listExpander = recyclerView;
    this.appName4 = textView4;
  }

  /** Binds a row of R.layout.item_collect_search (a search result). */
  public static CardBinding bind(View view) {
    // The passed view must itself be a CircularRevealCardView or the cast throws
    // ClassCastException; an id missing under it makes findViewById return null, and that null is
    // stored in the field.
    return new CardBinding((CircularRevealCardView) view, view.findViewById(R.id.rubbishIcon),
        view.findViewById(R.id.rubbishIcon2), view.findViewById(R.id.rubbishIcon3), view.findViewById(R.id.appsHeader),
        view.findViewById(R.id.rubbishRoot), view.findViewById(R.id.appsContent), view.findViewById(R.id.appName),
        view.findViewById(R.id.appName2), view.findViewById(R.id.appName3), view.findViewById(R.id.listExpander),
        view.findViewById(R.id.appName4));
  }

  // The search result row (SearchNoteAdapter) reads the views under their roles.
  public CircularRevealCardView getCardRoot() { return root; }
  public CircularRevealCardView getCardSecondary() { return rubbishRoot; }
  public ImageView getImageFirst() { return rubbishIcon; }
  public ImageView getImageSecond() { return rubbishIcon2; }
  public ImageView getImageThird() { return rubbishIcon3; }
  /**
   * getCheckbox returns the appsHeader LinearLayout, so callers get a layout, not a checkbox
   * widget.
   */
  public LinearLayout getCheckbox() { return appsHeader; }
  public LinearLayout getBodyLayout() { return appsContent; }
  /**
   * The text getters do not follow the field numbers: caption is appName, footer appName2,
   * subtitle appName3 and title appName4.
   */
  public TextView getCaptionText() { return appName; }
  public TextView getFooterText() { return appName2; }
  public TextView getSubtitleText() { return appName3; }
  public TextView getTitleText() { return appName4; }
  public RecyclerView getListView() { return listExpander; }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
