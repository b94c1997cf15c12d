/*
 * Keeps the views of a note editor: an EditText, three ImageViews, a RecyclerView and a floating
 * add button. All are fixed in the constructor, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NoteEditorBinding implements androidx.viewbinding.ViewBinding {

  /** The root container. */
  public final LinearLayout rootLayout;

  public final EditText contentEdit;

  public final ImageView imageView;

  public final RecyclerView tagList;

  public final ImageView selectButton;

  public final ImageView closeIcon;

  public final FloatingActionButton addButton;

  /**
   * The positional mapping renames every argument. For example, etTitle becomes contentEdit, files
   * becomes tagList, ivimgcamera becomes selectButton and ivimgeditor becomes closeIcon.
   */
  public NoteEditorBinding(
      LinearLayout root,
      EditText etTitle,
      ImageView ivToolbar,
      RecyclerView files,
      ImageView ivimgcamera,
      ImageView ivimgeditor,
      FloatingActionButton btnAddWrite) {
    this.rootLayout = root;
    this.contentEdit = etTitle;
    this.imageView = ivToolbar;
    this.tagList = files;
    this.selectButton = ivimgcamera;
    this.closeIcon = ivimgeditor;
    this.addButton = btnAddWrite;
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
