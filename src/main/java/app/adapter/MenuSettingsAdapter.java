/*
 * Lists menu entries (MenuBean) in a RecyclerView, one row per entry with a title and an icon.
 * Rows are built from item_menu_settings through MenuViewHolder, which looks up its three views
 * once. Binding then fills them by position and attaches a long-press handler that gets this
 * adapter and the holder. The list is kept by reference, so getItemCount and binding read the
 * caller's current contents.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.others.MenuSettingsActivity;

import java.util.ArrayList;
import java.util.List;

public final class MenuSettingsAdapter
extends RecyclerView.Adapter {
    /**
     * Not set by the constructor; stays null until something outside assigns it.
     */
    public MenuItemListener listener;
    public final Context context;
    public final List<MenuBean> menus;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuHolder = (MenuViewHolder)holder;
        Intrinsics.checkNotNullParameter(menuHolder, "holder");
        menuHolder.titleView.setText(this.menus.get(position).getTitle());
        // An empty or null title hides the TextView (8 is View.GONE, 0 is View.VISIBLE) instead of
        // leaving a blank line.
        menuHolder.titleView.setVisibility(TextUtils.isEmpty(this.menus.get(position).getTitle()) ? 8 : 0);
        int img = this.menus.get(position).getImg();
        menuHolder.iconView.setImageResource(img);
        // When nightMode is 0, the icon is tinted with -16777216, which is Color.BLACK; other
        // modes skip this call.
        if (AppConfig.nightMode == 0) {
            menuHolder.iconView.setColorFilter(-16777216);
        }
        HolderLongClickListener3 holderLongClickListener3 = new HolderLongClickListener3(this, menuHolder);
        menuHolder.itemLayout.setOnLongClickListener(holderLongClickListener3);
    }

    @Override
    public final int getItemCount() {
        return this.menus.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_menu_settings, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MenuViewHolder(view);
    }

    /**
     * Both arguments must be non-null; the list is stored as given, not copied.
     */
    public MenuSettingsAdapter(MenuSettingsActivity context, ArrayList menuList) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(menuList, "mList");
        this.context = context;
        this.menus = menuList;
    }

    public interface MenuItemListener {
        void onItemSelected(MenuViewHolder holder);
    }

    public final class MenuViewHolder
    extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * Each lookup is null-checked, so an item layout lacking ly_item, title or img_menu fails
         * here with NullPointerException when the holder is created, not at bind time.
         */
        public MenuViewHolder(View itemView) {
            super(itemView);
            View layoutView = itemView.findViewById(R.id.ly_item);
            Intrinsics.checkNotNullExpressionValue(layoutView, "itemView.findViewById(R.id.ly_item)");
            this.itemLayout = (LinearLayout)layoutView;
            View titleView = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView)titleView;
            View iconView = itemView.findViewById(R.id.img_menu);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.img_menu)");
            this.iconView = (ImageView)iconView;
        }
    }
}
