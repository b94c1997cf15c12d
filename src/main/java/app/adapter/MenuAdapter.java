/*
 * Shows MenuBean entries as vertical rows of title and icon and keeps one selected index. A row
 * tap stores that position in selectedIndex, rebinds every row via notifyDataSetChanged and then
 * passes the position to selectListener. menus is the very list given to the constructor, not a
 * copy.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import callback.Callback2;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<MenuBean> menus;
    /**
     * A negative value makes bind leave each icon's selected state untouched; zero or above marks
     * only the icon at that position.
     */
    public int selectedIndex;

    /**
     * Optional; when null, taps still move the selection but report nothing.
     */
    public Callback2<Integer> selectListener;

    public MenuAdapter(Context mContext, int select, ArrayList<MenuBean> mList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mList, "mList");
        this.context = mContext;
        this.menus = mList;
        this.selectedIndex = select;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String title = this.menus.get(position).getTitle();
        ((MenuAdapter.MenuViewHolder)holder).titleView.setText(title);
        int imgResId = this.menus.get(position).getImg();
        ((MenuAdapter.MenuViewHolder)holder).iconView.setImageResource(imgResId);
        // Only the row at the last position gets its divider hidden.
        if (position == menus.size()-1){
            ((MenuAdapter.MenuViewHolder)holder).divider.setVisibility(View.INVISIBLE);
        }

        if (AppConfig.themeMode == 0) {
            ((MenuAdapter.MenuViewHolder)holder).iconView.setColorFilter(-16777216);
        }
        if (this.selectedIndex >= 0) {
            ((MenuAdapter.MenuViewHolder)holder).iconView.setSelected(this.selectedIndex == position);
        }

       ((MenuAdapter.MenuViewHolder)holder).itemLayout.setOnClickListener(v -> {
           // The tapped row becomes the selected one and is reported to the dialog.
           selectedIndex = position;
           notifyDataSetChanged();
           if (selectListener != null) selectListener.onResult(position);
       });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_menu_vertical, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return (RecyclerView.ViewHolder)(new MenuViewHolder(view));
    }

    @Override
    public int getItemCount() {
        return this.menus.size();
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout itemLayout;
        public final TextView titleView;
        public final ImageView iconView;
        public final View divider;

        /**
         * Views are found by id: ly_item is the clickable row, title the text, img_menu the icon
         * and divider the separator.
         */
        public MenuViewHolder(View itemView) {
            super(itemView);
            View titleLabel = itemView.findViewById(R.id.ly_item);
            Intrinsics.checkNotNullExpressionValue(titleLabel, "itemView.findViewById(R.id.ly_item)");
            this.itemLayout = (RelativeLayout)titleLabel;
            View iconViews = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(iconViews, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView)iconViews;
            View dividers = itemView.findViewById(R.id.img_menu);
            Intrinsics.checkNotNullExpressionValue(dividers, "itemView.findViewById(R.id.img_menu)");
            this.iconView = (ImageView)dividers;
            View ttItemLayout = itemView.findViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(ttItemLayout, "itemView.findViewById(R.id.divider)");
            this.divider = ttItemLayout;
        }
    }

}
