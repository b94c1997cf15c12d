/*
 * Shared base for menu popups. Two static helpers decide whether any item shows an icon and how
 * wide the list must be. Item clicks in the popup's list are routed back through the menu adapter.
 * The remaining overrides are fixed: getId returns 0 and the others do nothing or return false.
 * Positioning, anchoring and display options are left to subclasses.
 */
package app.ui.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.ILL_2;
import androidx.appcompat.view.menu.Lu4e281u4e281u4e28I_2;
import androidx.appcompat.view.menu.iIu4e28LLL1_2;
import androidx.appcompat.view.menu.lu4e28Li1LL;

public abstract class BaseMenuPopup implements MenuPopup, ILL_2, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    /**
     * Returns true at the first item that is both visible and has an icon; an empty menu gives
     * false.
     */
    public static boolean hasVisibleItemWithIcon(iIu4e28LLL1_2 mMenu) {
        int mSize = mMenu.size();
        for (int i = 0; i < mSize; i++) {
            final MenuItem menuItem = mMenu.getItem(i);
            if (menuItem.isVisible() && menuItem.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures every item with unspecified specs and returns the widest width, capped at maxWidth.
     * For example, widths 80, 120 and 300 with maxWidth 250 return 250 at the third item; with
     * maxWidth 400 they return 300. An empty adapter gives 0.
     */
    public static int measureContentWidth(lu4e28Li1LL adapter, Context context, int maxWidth) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measureWidth = 0;
        View itemView = null;
        int itemType = 0;
        int count = adapter.getCount();
        FrameLayout frameLayout = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A view is reused only for items of the same view type; a new type forces the adapter
            // to create a fresh one.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // One parent, created lazily, serves all getView calls.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, frameLayout);
            itemView.measure(widthSpec, heightSpec);
            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth >= maxWidth) {
                return maxWidth;
            } else if (itemWidth > measureWidth) {
                measureWidth = itemWidth;
            }
        }

        return measureWidth;
    }

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        lu4e28Li1LL menuAdapter;
        // The click position counts header rows. The item therefore comes from the outer adapter,
        // while the wrapped adapter supplies the menu adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter heavyAdapter = (HeaderViewListAdapter) adapter;
            menuAdapter = (lu4e28Li1LL) heavyAdapter.getWrappedAdapter();
        } else {
            menuAdapter = (lu4e28Li1LL) adapter;
        }

        MenuItem item = (MenuItem) adapter.getItem(position);
        // The flag becomes 4 only when this popup is an ILil_2; otherwise it is 0.
        int flag = 0;
        if (this instanceof androidx.appcompat.view.menu.ILil_2) {
            flag = 4;
        }
        menuAdapter.Ilil.ll丨L1ii(item, this, flag);
    }

    @Override
    public final void iI丨LLL1(Context context, iIu4e28LLL1_2 menu) {
    }

    @Override
    public final boolean Ilil(Lu4e281u4e281u4e28I_2 subMenu) {
        return false;
    }

    @Override
    public final boolean lIi丨I(Lu4e281u4e281u4e28I_2 subMenu) {
        return false;
    }

    /**
     * None of these abstract setters is called within this class; subclasses decide what each one
     * does.
     */
    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setPopupMenu(iIu4e28LLL1_2 menu);

    public abstract void setDropDownGravity(int gravity);

    public abstract void setAnchorView(View anchor);

    public abstract void setModal(boolean modal);
}
