/*
 * Builds a strip of eight tinted icon buttons from the first eight entries returned by
 * MenuData.getMenus(). The constructor only inflates the container layout; setupMenu must run
 * before getMdMenu returns anything but null. Each call clears and rebuilds the strip.
 */
package com.zallalin.now.weight.mdpreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import data.MenuData;

import java.util.ArrayList;
import java.util.List;

import settings.AppSettings;

public class TabIconView extends LinearLayout {
    public LinearLayout rootView;
    public LinearLayout.LayoutParams layoutParams;
    public LinearLayout menuLayout;

    public TabIconView tabContainer;
    public ImageView mdMenu;

    public ArrayList<MenuBean> menus;
    public int itemPadding;

    public int itemWidth;


    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);

        // Inflated without a parent, so rootView is attached only later, inside setupMenu.
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ly_input_menu, null);

        menuLayout = (LinearLayout) rootView.findViewById(R.id.ly_menu);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER;

    }

    /****
     * set menus
     */
    public final void setupMenu(OnClickListener onClickListener) {
        menuLayout.removeAllViews();
        if (tabContainer != null) tabContainer.removeAllViews();
        // Detaches rootView from this view first, because addView throws if a child already has a
        // parent, which would happen on a second setupMenu call.
        removeAllViews();
        addView(rootView, layoutParams);

        tabContainer = this;
        menus = MenuData.getMenus();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each icon is at least one eighth of the screen width, for example 1080 px gives 135 px.
        itemWidth = dm.widthPixels / 8;
        // 10 dp in pixels. At density 3 this is 30 px horizontally and 30 * 4 / 5 = 24 px
        // vertically.
        itemPadding = (int) (10 * getContext().getResources().getDisplayMetrics().density);


        // Throws IndexOutOfBoundsException if MenuData supplies fewer than eight menus.
        List<MenuBean> mapMenu = menus.subList(0, 8);

        for (int i = 0; i < mapMenu.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(mapMenu.get(i).getId());
            imageView.setImageResource(mapMenu.get(i).getImg());
            imageView.setMinimumWidth(itemWidth);
            imageView.setPadding(itemPadding, itemPadding * 4 / 5, itemPadding, itemPadding * 4 / 5);
            // theme mode 2 uses light icons
            imageView.setColorFilter(AppSettings.themeMode == 2 ? Color.WHITE : Color.BLACK);
            imageView.setOnClickListener(onClickListener);

            // The subList starts at 0, so menus.get(i) is the same entry as mapMenu.get(i). The
            // last icon whose id is 0 is kept for getMdMenu.
            if (menus.get(i).getId() == 0) mdMenu = imageView;

            menuLayout.addView(imageView);
        }
    }

    public ImageView getMdMenu() {
        return mdMenu;
    }
}
