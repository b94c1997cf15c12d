/*
 * Binds the edit menu layout to an already inflated view. bind checks 21 child IDs in a fixed
 * order and throws on the first one it cannot find. Only the four action rows above select, the
 * select row, its icon and its label, and the tag and top rows are kept, together with the root.
 * The remaining icons and labels must exist but are checked for presence only. getRoot returns the
 * LinearLayout the view was bound to.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EditMenuBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout changeButton;

  public final LinearLayout combineButton;

  public final LinearLayout deleteButton;

  public final LinearLayout downButton;

  /**
   * Bound from menu_img_select, the only menu icon the binding keeps.
   */
  public final ImageView selectIcon;

  public final LinearLayout selectButton;

  public final LinearLayout tagButton;

  public final LinearLayout topButton;

  /**
   * Bound from menu_tv_select, the only menu label the binding keeps.
   */
  public final TextView selectText;

  /**
   * Parameters are positional and mostly LinearLayout, so swapping two rows compiles without
   * error. Keep the order bind uses: change, combine, delete, down, select icon, select, tag, top,
   * select text.
   */
  public EditMenuBinding(LinearLayout root, LinearLayout changeButton, LinearLayout combineButton,
      LinearLayout deleteButton, LinearLayout downButton, ImageView selectIcon,
      LinearLayout selectButton, LinearLayout tagButton, LinearLayout topButton,
      TextView selectText) {
    this.root = root;
    this.changeButton = changeButton;
    this.combineButton = combineButton;
    this.deleteButton = deleteButton;
    this.downButton = downButton;
    this.selectIcon = selectIcon;
    this.selectButton = selectButton;
    this.tagButton = tagButton;
    this.topButton = topButton;
    this.selectText = selectText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Does not inflate. The caller passes a view whose layout already contains every menu_* ID, for
   * example the top view of an inflated edit menu layout.
   */
  public static EditMenuBinding bind(View rootView) {
    // Always holds the ID being checked, so after a break it names the missing view in the
    // exception.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several are missing. Change is
      // checked first, so it is the one named if all are absent.
      id = R.id.menu_change;
      LinearLayout changeButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.menu_combine;
      LinearLayout combineButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (combineButton == null) {
        break missingId;
      }

      id = R.id.menu_delete;
      LinearLayout deleteButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.menu_down;
      LinearLayout downButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (downButton == null) {
        break missingId;
      }

      // This and the other menu_img_* and menu_tv_* lookups, except select, only confirm the view
      // exists. The result is dropped after the null check.
      id = R.id.menu_img_change;
      ImageView menuImgChange = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (menuImgChange == null) {
        break missingId;
      }

      id = R.id.menu_img_combine;
      ImageView menuImgCombine = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (menuImgCombine == null) {
        break missingId;
      }

      id = R.id.menu_img_delete;
      ImageView menuImgDelete = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (menuImgDelete == null) {
        break missingId;
      }

      id = R.id.menu_img_down;
      ImageView menuImgDown = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (menuImgDown == null) {
        break missingId;
      }

      id = R.id.menu_img_select;
      ImageView selectIcon = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.menu_img_tag;
      ImageView menuImgTag = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (menuImgTag == null) {
        break missingId;
      }

      id = R.id.menu_img_top;
      ImageView menuImgTop = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (menuImgTop == null) {
        break missingId;
      }

      id = R.id.menu_select;
      LinearLayout selectButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.menu_tag;
      LinearLayout tagButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.menu_top;
      LinearLayout topButton = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (topButton == null) {
        break missingId;
      }

      id = R.id.menu_tv_change;
      TextView menuTvChange = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (menuTvChange == null) {
        break missingId;
      }

      id = R.id.menu_tv_combine;
      TextView menuTvCombine = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (menuTvCombine == null) {
        break missingId;
      }

      id = R.id.menu_tv_delete;
      TextView menuTvDelete = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (menuTvDelete == null) {
        break missingId;
      }

      id = R.id.menu_tv_down;
      TextView menuTvDown = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (menuTvDown == null) {
        break missingId;
      }

      id = R.id.menu_tv_select;
      TextView selectText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (selectText == null) {
        break missingId;
      }

      id = R.id.menu_tv_tag;
      TextView menuTvTag = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (menuTvTag == null) {
        break missingId;
      }

      id = R.id.menu_tv_top;
      TextView menuTvTop = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (menuTvTop == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException. 9 of the 21 views
      // found are stored alongside it.
      return new EditMenuBinding((LinearLayout) rootView, changeButton, combineButton,
          deleteButton, downButton, selectIcon, selectButton, tagButton, topButton, selectText);
    }
    // Runs only after a break, with id set to the first lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
  }
}
