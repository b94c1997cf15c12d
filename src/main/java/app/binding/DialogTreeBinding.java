/*
 * Holds the views of two dialog layouts: dialog_tree, built by inflate, and dialog_menus, built by
 * inflateMenus. Both factories inflate a layout and look up each required child in order. If a
 * child is absent they throw, naming the first missing ID; otherwise they pick a constructor. The
 * constructor used fixes layoutKind, and getRoot and getLinearRoot read layoutKind to decide how
 * to cast the shared root field back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogTreeBinding implements ViewBinding {
  // Tells which constructor, and so which layout, built this binding
  public final int layoutKind;
  /**
   * Typed as ViewGroup because kinds 0 and 1 store a LinearLayout here and kind 2 stores a
   * FrameLayout.
   */
  public final ViewGroup root;

  public final TextView btnFile;

  /**
   * Typed as View because the constructors store a TextView or an ImageView here, so callers cast
   * according to layoutKind.
   */
  public final View btnList;

  /**
   * Holds a RecyclerView for kinds 0 and 1 and a TextView for kind 2; check layoutKind before
   * casting.
   */
  public final View btnTree;

  /**
   * Kind 0, the constructor inflateMenus uses.
   */
  public DialogTreeBinding(LinearLayout root, TextView btnFile, TextView btnList,
      RecyclerView btnTree) {
    this.layoutKind = 0;
    this.root = root;
    this.btnFile = btnFile;
    this.btnList = btnList;
    this.btnTree = btnTree;
  }

  /**
   * Kind 1; its parameters come in a different order (list, tree, file), so check argument
   * positions when calling it.
   */
  public DialogTreeBinding(LinearLayout root, ImageView btnList, RecyclerView btnTree,
      TextView btnFile) {
    this.layoutKind = 1;
    this.root = root;
    this.btnList = btnList;
    this.btnTree = btnTree;
    this.btnFile = btnFile;
  }

  /**
   * Kind 2, the constructor inflate uses with dialog_tree's FrameLayout top view.
   */
  public DialogTreeBinding(FrameLayout root, TextView btnFile, TextView btnList, TextView btnTree) {
    this.layoutKind = 2;
    this.root = root;
    this.btnFile = btnFile;
    this.btnList = btnList;
    this.btnTree = btnTree;
  }

  @Override
  public View getRoot() {
    // Kinds 0 and 1 were built with a LinearLayout root. Any other kind takes the FrameLayout
    // cast, so a binding from inflate (kind 2) returns its FrameLayout here.
    switch (layoutKind) {
      case 0:
      return getLinearRoot();
      case 1:
      return getLinearRoot();
      default:
      return (FrameLayout) root;
    }
  }

  /**
   * Every branch casts to LinearLayout, so the cast succeeds only when root was stored by the kind
   * 0 or kind 1 constructor.
   */
  public LinearLayout getLinearRoot() {
    switch (layoutKind) {
      case 0:
      return (LinearLayout) root;
      case 1:
      return (LinearLayout) root;
      default:
      return (LinearLayout) root;
    }
  }

  public static DialogTreeBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach false, the inflated top view comes back detached, and the
    // caller must add it somewhere itself.
    View root = inflater.inflate(R.layout.dialog_tree, null, false);
    // Keeps the ID of the latest lookup, so a break leaves it naming the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_file;
      TextView btnFile = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_list;
      TextView btnList = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_tree;
      TextView btnTree = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnTree == null) {
        break missingId;
      }

      // The top view of dialog_tree must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogTreeBinding((FrameLayout) root, btnFile, btnList, btnTree);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
      root.getResources().getResourceName(id)));
  }

  public static DialogTreeBinding inflateMenus(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_menus, null, false);
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ((RecyclerView) ViewBindings.findChildViewById(root, id));
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ((TextView) ViewBindings.findChildViewById(root, id));
      if (tvTitle == null) {
        break missingId;
      }

      // Cancel button goes into btnFile, title into btnList and the list into btnTree, giving kind
      // 0; callers read those fields under these meanings.
      return new DialogTreeBinding((LinearLayout) root, btnCancel, tvTitle, rv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
      root.getResources().getResourceName(id)));
  }
}
