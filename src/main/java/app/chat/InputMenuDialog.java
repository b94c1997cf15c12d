/*
 * Shows a dialog at the bottom of the screen with a six-column grid of menu items that
 * MarkdownUtils returns for groupIndex, skipping the first eight entries. The window is set up
 * before the layout is inflated: bottom gravity, cancel on outside touch, and a default
 * ColorDrawable background. Taps go from MenuAdapter3 to FormatIndexCallback, which is built with
 * this dialog.
 */
package app.chat;

import callback.Callback2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

import java.util.ArrayList;

import app.adapter.MenuAdapter3;
import app.binding.ContainerBinding;
import app.base.BaseDialog;
import zenvoVan.MarkdownUtils;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class InputMenuDialog extends BaseDialog {
    public static final int DEFAULT_COUNT = 0;
    /**
     * groupIndex and multiSelect are read only inside createBinding, so they must be set before
     * the dialog builds its view.
     */
    public int groupIndex;
    public boolean multiSelect;
    /** Gets the picked item's id. */
    public Callback2<Integer> listener;
    @Override
    public final ViewBinding createBinding() {
        // getDialog() and its window must already exist here; each checkNotNull throws otherwise.
        Window window = getDialog().getWindow();
        Intrinsics.checkNotNull(window);
        // 80 is Gravity.BOTTOM, which anchors the menu to the bottom edge.
        window.setGravity(80);
        Window window2 = getDialog().getWindow();
        Intrinsics.checkNotNull(window2);
        window2.setFlags(131072, 8);
        Window window3 = getDialog().getWindow();
        Intrinsics.checkNotNull(window3);
        window3.setFlags(8, 8);
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        dialog.setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_inputmenu, null, false);
        LinearLayout linearLayout = (LinearLayout) view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
        if (recyclerView != null) {
            ContainerBinding containerBinding = new ContainerBinding(linearLayout, recyclerView, 0);
            Window window4 = getDialog().getWindow();
            Intrinsics.checkNotNull(window4);
            window4.setBackgroundDrawable(new ColorDrawable());
            getContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            ArrayList arrayList = new ArrayList();
            // subList(8, size) throws IndexOutOfBoundsException when the group has fewer than
            // eight items, and exactly eight items leave the grid empty. Copying into arrayList
            // gives the adapter its own list rather than a view of menuItems.
            ArrayList menuItems = MarkdownUtils.getMenuItems(this.groupIndex);
            // The first eight items are not shown in this menu
            arrayList.addAll(menuItems.subList(8, menuItems.size()));
            recyclerView.setLayoutManager(gridLayoutManager);
            MenuAdapter3 menuAdapter3 = new MenuAdapter3(getContext(), this.multiSelect, arrayList);
            menuAdapter3.clickListener = new FormatIndexCallback(this);
            recyclerView.setAdapter(menuAdapter3);
            return containerBinding;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv)));
    }
}
