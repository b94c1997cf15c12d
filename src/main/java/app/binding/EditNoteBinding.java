/*
 * Holds final references to the views of a note-editing screen, all set once by the constructor,
 * with getRoot handing the LinearLayout root to whatever hosts it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EditNoteBinding implements androidx.viewbinding.ViewBinding {

  /** The root container. */
  public final LinearLayout rootLayout;

  public final ImageView backButton;

  public final ImageView saveButton;

  public final EditText titleEdit;

  public final RecyclerView imageList;

  public final RecyclerView attachList;

  public final TextView dateText;

  public final RelativeLayout bottomBar;

  /**
   * Each argument is stored by position. The two RecyclerView parameters sit side by side, so
   * swapping recyclerview and rvAtt at a call site still compiles but fills imageList and
   * attachList the other way round.
   */
  public EditNoteBinding(
      LinearLayout root,
      ImageView btnBack,
      ImageView btnSave,
      EditText etTitle,
      RecyclerView recyclerview,
      RecyclerView rvAtt,
      TextView tvDate,
      RelativeLayout bottomMargin) {
      this.rootLayout = root;
      this.backButton = btnBack;
      this.saveButton = btnSave;
      this.titleEdit = etTitle;
      this.imageList = recyclerview;
      this.attachList = rvAtt;
      this.dateText = tvDate;
      this.bottomBar = bottomMargin;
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
