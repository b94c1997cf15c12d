/*
 * Binds the node sorting dialog: cancel button, save control and node list under a LinearLayout.
 * inflate inflates dialog_sortnode, checks the three children in order and throws naming the first
 * missing ID. Otherwise it builds a kind 0 binding with a TextView save button and a RecyclerView
 * list. The kind 1 constructor stores an ImageView and a LinearLayout instead, and getRoot returns
 * root for either kind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SortNodeDialogBinding implements ViewBinding {
  // Tells which constructor built this binding
  public final int layoutKind;
  public final LinearLayout root;

  /**
   * A TextView for kind 0 and an ImageView for kind 1, so cast according to layoutKind.
   */
  public final View btnSave;

  public final TextView btnCancel;

  /**
   * A RecyclerView for kind 0 and a LinearLayout for kind 1.
   */
  public final ViewGroup rvNodes;

  /**
   * Kind 0, the constructor inflate uses.
   */
  public SortNodeDialogBinding(LinearLayout root, TextView btnCancel, TextView btnSave,
      RecyclerView rvNodes) {
    this.layoutKind = 0;
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.rvNodes = rvNodes;
  }

  /**
   * Kind 1; its parameter order puts save and the node container before cancel.
   */
  public SortNodeDialogBinding(LinearLayout root, ImageView btnSave, LinearLayout rvNodes,
      TextView btnCancel) {
    this.layoutKind = 1;
    this.root = root;
    this.btnSave = btnSave;
    this.rvNodes = rvNodes;
    this.btnCancel = btnCancel;
  }

  @Override
  public View getRoot() {
    // Both branches return root, so the kind does not change the result.
    switch (layoutKind) {
      case 0:
      return root;
      default:
      return root;
    }
  }

  public static SortNodeDialogBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_sortnode, null, false);
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ((TextView) ViewBindings.findChildViewById(root, id));
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_nodes;
      RecyclerView rvNodes = ((RecyclerView) ViewBindings.findChildViewById(root, id));
      if (rvNodes == null) {
        break missingId;
      }

      // dialog_sortnode's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new SortNodeDialogBinding((LinearLayout) root, btnCancel, btnSave, rvNodes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
      root.getResources().getResourceName(id)));
  }
}
