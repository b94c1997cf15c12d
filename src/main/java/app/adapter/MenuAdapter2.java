/*
 * Shows the MenuBean list as rows inflated from item_menu_horiz, each filled with a title and an
 * icon drawable. The list is the caller's ArrayList held by reference, so item count and contents
 * come from it at each bind. A click on a row's layout reports that row's bound position through
 * the public callback field, which is read at click time. Icon tinting follows the global
 * AppConfig.iconTheme at bind time.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

import callback.Callback2;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until assigned from outside; clicks made before then are ignored.
     */
    public Callback2<Integer> callback;
    public final Context context;
    public final List<MenuBean> menus;

    /**
     * Looks up the three child views once per inflated row; a missing id throws when the holder is
     * created, not when it is bound.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final LinearLayout layout;
        public final TextView title;

        public MenuViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ly_item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ly_item)");
            this.layout = (LinearLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.img_menu);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.img_menu)");
            this.icon = (ImageView) findViewById3;
        }
    }

    public MenuAdapter2(Activity activity, ArrayList<MenuBean> arrayList) {
        Intrinsics.checkNotNullParameter(activity, "mContext");
        Intrinsics.checkNotNullParameter(arrayList, "mList");
        this.context = activity;
        this.menus = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.menus.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(menuViewHolder, "holder");
        menuViewHolder.title.setText(this.menus.get(i).getTitle());
        menuViewHolder.icon.setImageResource(this.menus.get(i).getImg());
        // Icon theme 0 tints every icon black, white at night; other themes set no filter, so a recycled
        // view can keep a tint it got before.
        if (AppConfig.iconTheme == 0) {
            // -1 and -16777216 are opaque white and opaque black as ARGB ints; night mode is read
            // from the configuration of the icon's own resources.
            menuViewHolder.icon.setColorFilter((menuViewHolder.icon.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? -1 : -16777216);
        }
        // Each bind replaces the listener, so a click reports the position from this holder's
        // latest bind.
        menuViewHolder.layout.setOnClickListener(v -> {
            if (callback != null) callback.onResult(i);
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_menu_horiz, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MenuViewHolder(inflate);
    }
}
