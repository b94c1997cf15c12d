/*
 * Holds the views of a note detail screen (a title and two date TextViews, an icon, and
 * RecyclerViews for tags and attachments), set once by the constructor and reached through the
 * LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NoteDetailBinding implements androidx.viewbinding.ViewBinding {

  /** The root layout. */
  public final LinearLayout rootLayout;

  public final TextView titleText;

  public final ImageView iconImage;

  public final RecyclerView tagList;

  public final RecyclerView attachList;

  public final TextView timeText;

  public final TextView dateText;

  /**
   * Arguments map by position: tags to tagList, attachments to attachList, tvCreateTime to
   * timeText and tvDateTime to dateText. Neighbours of the same type can be swapped without a
   * compile error.
   */
  public NoteDetailBinding(
      LinearLayout root,
      TextView tvTitle,
      ImageView ivIcon,
      RecyclerView tags,
      RecyclerView attachments,
      TextView tvCreateTime,
      TextView tvDateTime) {
    this.rootLayout = root;
    this.titleText = tvTitle;
    this.iconImage = ivIcon;
    this.tagList = tags;
    this.attachList = attachments;
    this.timeText = tvCreateTime;
    this.dateText = tvDateTime;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
