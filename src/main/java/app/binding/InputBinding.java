/*
 * Holds the root LinearLayout and the EditText of a text input layout, filled through the
 * constructor; getRoot returns the layout, so the binding root and appsRoot are one object.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
  public final EditText appsConfig;
  public final LinearLayout appsRoot;

  public InputBinding(LinearLayout linearLayout, ImageView imageView, EditText editText, RecyclerView recyclerView) {
    this.appsRoot = linearLayout;
    this.appsConfig = editText;
  }

  @Override
  public final View getRoot() {
    return this.appsRoot;
  }
}
