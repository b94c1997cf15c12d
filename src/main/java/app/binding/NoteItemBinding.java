/*
 * Inflates the note list item layout and binds its views. inflate looks up each required child by
 * id, stops at the first one that is missing, and otherwise builds the binding through the
 * constructor. The card root is kept twice, as rootCard and cardView, so both names refer to the
 * same MaterialCardView that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zallalin.now.R;

public final class NoteItemBinding implements androidx.viewbinding.ViewBinding {

  /** The root card of the note item. */
  public final MaterialCardView rootCard;

  public final ImageView menuButton;

  public final ImageView checkBox;

  public final ImageView thumbImage;

  public final ImageView pinnedIcon;

  /** The same card as the root view. */
  public final MaterialCardView cardView;

  public final RelativeLayout cardLayout;

  public final RecyclerView tagList;

  public final TextView contentText;

  public final TextView dateText;

  public final TextView titleText;

  public final TextView typeText;

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters. The returned
   * view is the layout's own root, the card that the casts below rely on.
   */
  public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_note_list, parent, false);
    // id is updated before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // The labeled block gives a single failure exit: any failed lookup breaks out to the error
    // code after it, while full success returns from inside the block.
    missingId:
    {
      id = R.id.btn_itemmenu;
      ImageView menuButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.btn_itemmenu);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkBox = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.checkbox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView thumbImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.img);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.img_pinned;
      ImageView pinnedIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.img_pinned);
      if (pinnedIcon == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout llMedia = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.ly_header);
      if (llMedia == null) {
        break missingId;
      }

      // Casting the inflated root throws ClassCastException if the layout's root element is not a
      // MaterialCardView.
      MaterialCardView rootCard = (MaterialCardView) root;

      id = R.id.rv_Card;
      RelativeLayout cardLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.rv_Card);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView tagList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.rv_tags);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.tv_date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
          R.id.tv_type);
      if (typeText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Four ImageViews and four
      // TextViews share types, so a swapped pair would compile without complaint.
      return new NoteItemBinding(((MaterialCardView) root),
          menuButton, checkBox, thumbImage, pinnedIcon, rootCard, cardLayout,
          tagList, contentText, dateText, titleText, typeText);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // exception message names the missing view rather than a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parameter names differ from the fields they fill: visualCard goes to cardLayout, drawingTags
   * to tagList, tvSummary to contentText, tvTime to dateText and typeChip to typeText.
   */
  public NoteItemBinding(
      MaterialCardView root,
      ImageView btnItemMenu,
      ImageView checkbox,
      ImageView thumb,
      ImageView imgPinned,
      MaterialCardView card,
      RelativeLayout visualCard,
      RecyclerView drawingTags,
      TextView tvSummary,
      TextView tvTime,
      TextView tvTitle,
      TextView typeChip) {
    this.rootCard = root;
    this.menuButton = btnItemMenu;
    this.checkBox = checkbox;
    this.thumbImage = thumb;
    this.pinnedIcon = imgPinned;
    this.cardView = card;
    this.cardLayout = visualCard;
    this.tagList = drawingTags;
    this.contentText = tvSummary;
    this.dateText = tvTime;
    this.titleText = tvTitle;
    this.typeText = typeChip;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    return rootCard;
  }
}
