package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Search row binding whose root is the LinearLayout appsHeader.
 */
public final class SearchBinding implements ViewBinding {
  public final TextView appName;
  public final TextView appName2;
  public final EditText appsConfig;
  public final LinearLayout appsHeader;
  public final ImageView item;
  public final RecyclerView rubbishIcon;

  /**
   * The third TextView argument is accepted but never stored.
   */
  public SearchBinding(LinearLayout linearLayout, TextView textView, TextView textView2, EditText editText, RecyclerView recyclerView, ImageView imageView, TextView textView3) {
    this.appsHeader = linearLayout;
    this.appName = textView;
    this.appName2 = textView2;
    this.appsConfig = editText;
    // rubbishIcon holds the RecyclerView, not an icon.
    this.rubbishIcon = recyclerView;
    this.item = imageView;
  }

  @Override
  public final View getRoot() {
    return this.appsHeader;
  }
}
