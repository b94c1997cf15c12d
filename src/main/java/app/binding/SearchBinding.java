/*
 * Holds the views of a dialog with a title, a name EditText, an ImageView, a RecyclerView grid,
 * and cancel and confirm text buttons, all under a LinearLayout root. bind looks each one up by id
 * under a given view and returns a binding whose getRoot is that view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/**
 * Binding of the folder colour/name dialog (dialog_pickcolor).
 */
public final class SearchBinding implements ViewBinding {
  public final TextView tvTitle;
  public final TextView btnCancel;
  public final EditText etTipname;
  public final LinearLayout root;
  public final ImageView imgType;
  public final RecyclerView grid;
  public final TextView btnConfirm;

  public SearchBinding(LinearLayout linearLayout, TextView textView, TextView textView2, EditText editText, RecyclerView recyclerView, ImageView imageView, TextView textView3) {
    this.root = linearLayout;
    this.tvTitle = textView;
    this.btnCancel = textView2;
    this.etTipname = editText;
    // grid holds the RecyclerView, not an icon.
    this.grid = recyclerView;
    this.imgType = imageView;
    this.btnConfirm = textView3;
  }

  /** Binds dialog_pickcolor: title, name input, colour preview, colour grid and the two buttons. */
  public static SearchBinding bind(View view) {
    // The view passed in must itself be a LinearLayout or the cast throws ClassCastException; an
    // id absent below it leaves the matching field null, since findViewById returns null.
    return new SearchBinding((LinearLayout) view, view.findViewById(R.id.tv_title), view.findViewById(R.id.btn_cancel),
        view.findViewById(R.id.et_tipname), view.findViewById(R.id.grid), view.findViewById(R.id.img_type),
        view.findViewById(R.id.btn_confirm));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
