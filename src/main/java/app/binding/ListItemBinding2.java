/*
 * Holds the views of one item_document card. These are the left and right icons and panels plus
 * status, subtitle, time and title texts, all under a LinearLayout root. inflate fills every field
 * with a plain findViewById, so it does not check that each child exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView titleText;

  public ListItemBinding2(LinearLayout root, ImageView leftIcon, ImageView rightIcon,
      LinearLayout leftPanel, LinearLayout rightPanel, TextView statusText, TextView subtitleText,
      TextView timeText, TextView titleText) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** Inflates the documents page's file card (layout item_document). */
  public static ListItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
    // With attach true, LayoutInflater returns the parent rather than the card. The cast below
    // then applies to parent, and every lookup searches the whole parent.
    View view = inflater.inflate(com.zallalin.now.R.layout.item_document, parent, attach);
    // findViewById returns null for an absent ID, so a missing child leaves its field null instead
    // of throwing. A child of the wrong type fails with ClassCastException when it is assigned to
    // the parameter.
    return new ListItemBinding2((LinearLayout) view,
        view.findViewById(com.zallalin.now.R.id.iv_left), view.findViewById(com.zallalin.now.R.id.iv_right),
        view.findViewById(com.zallalin.now.R.id.left_panel), view.findViewById(com.zallalin.now.R.id.right_panel),
        view.findViewById(com.zallalin.now.R.id.tv_status), view.findViewById(com.zallalin.now.R.id.tv_subtitle),
        view.findViewById(com.zallalin.now.R.id.tv_time), view.findViewById(com.zallalin.now.R.id.tv_title));
  }
}
