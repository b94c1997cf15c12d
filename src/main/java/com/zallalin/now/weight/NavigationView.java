/*
 * Navigation menu list. The constructor reads the "main_tabs" setting, which holds six flags
 * separated by semicolons. It adds one MenuBean for each flag equal to "1", in a fixed order, then
 * always appends settings, and also night in vertical mode. The list goes to a MenuAdapter, and
 * callers receive clicks through the adapter's listener.
 */
package com.zallalin.now.weight;

import adapters.MenuAdapter;
import callback.ItemCallback;
import settings.SettingsStore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppSettingsConstants;
import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航菜单的RecyclerView
 */
public class NavigationView extends RecyclerView {

    public final ArrayList<MenuBean> menuItems = new ArrayList<>();

    public MenuAdapter adapter;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);

        final Context mContext = getContext();

        // SettingsStore's static getters rely on this instance, so it is created on demand first.
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore();
        }
        // The default enables all six tabs. A stored value needs at least six fields, or indexing
        // tabs below throws.
        String[] tabs = SettingsStore.getString("main_tabs", "1;1;1;1;1;1").split(";");

        if (TextUtils.equals(tabs[0], "1")) {
            menuItems.add(new MenuBean(0, R.drawable.menu_home, mContext.getString(R.string.home)));
        }

        if (TextUtils.equals(tabs[1], "1")) {
            menuItems.add(new MenuBean(0, R.drawable.menu_random, mContext.getString(R.string.random_read)));
        }

        if (TextUtils.equals(tabs[2], "1")) {
            menuItems.add(new MenuBean(0, R.drawable.menu_media, mContext.getString(R.string.medias)));
        }

        if (TextUtils.equals(tabs[3], "1")) {
            menuItems.add(new MenuBean(0, R.drawable.menu_tags, mContext.getString(R.string.tag)));
        }

        if (TextUtils.equals(tabs[4], "1")) {
            menuItems.add(new MenuBean(0, R.drawable.menu_tree, mContext.getString(R.string.tree)));
        }

        if (TextUtils.equals(tabs[5], "1")) {
            menuItems.add(new MenuBean(0, R.drawable.menu_time, mContext.getString(R.string.time_line)));
        }

        // Settings is added unconditionally, so the list is never empty and the span count below
        // is at least one.
        menuItems.add(new MenuBean(0, R.drawable.menu_settings, mContext.getString(R.string.settings)));

        if (AppSettingsConstants.verticalMenu) {
            menuItems.add(new MenuBean(0, R.drawable.menu_night, mContext.getString(R.string.night)));
        }

        // Vertical mode uses one column. Otherwise there is one column per item, so tabs
        // "1;0;1;0;0;0" give home, media and settings in three columns.
        setLayoutManager(new GridLayoutManager(mContext, AppSettingsConstants.verticalMenu ? 1 : menuItems.size()));

        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore();
        }
        // Decides whether the adapter shows item labels; they are shown by default.
        boolean showSlctStat = SettingsStore.getBoolean("show_main_lable", true);
        adapter = new MenuAdapter(mContext, menuItems, showSlctStat);

        setAdapter(adapter);
    }


    /**
     * Safe to call any time after construction, because the adapter is created in the constructor.
     */
    public void setOnItemClickListener(ItemCallback<Integer> onItemClickListener) {
        adapter.listener = onItemClickListener;
    }

    /**
     * Returns the live list that backs the adapter.
     */
    public List<MenuBean> getList() {
        return menuItems;
    }

}
