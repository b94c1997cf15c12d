/*
 * Builds a horizontally scrolling row of tinted, clickable icons for the markdown editor from the
 * menu list that MarkdownUtils returns for menuAction. bind stores the action and calls
 * populateMenu, which clears the old row, re-attaches the one inflated container and adds one
 * ImageView per shown item, all sharing the caller's click listener. Icon width and padding come
 * from the screen width, the density and AppConfig.fullMenu, and the icon whose id is 0 is kept in
 * mdMenu for getMdMenu.
 */
package com.zallalin.now.weight.mdpreview;

import zenvoVan.MarkdownUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of markdown edit icons, rebuilt by populateMenu from
 * MarkdownUtils.getMenuItems(menuAction).
 */
public class EditMenuView extends HorizontalScrollView {
    public LinearLayout menuContainer;
    public LinearLayout rootLayout;
    public int itemWidth;
    public int iconPadding;
    public ImageView mdMenu;
    public ArrayList<MenuBean> menuBeans;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Set to this after the first populateMenu, so later calls detach rootLayout before adding it
     * again.
     */
    public EditMenuView currentMenu;
    /** The kind of the note being edited (0 text, 1 Markdown with the user's menu settings, 2 link). */
    public int menuAction;

    public EditMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ly_input_menu, null);
        menuContainer = rootLayout.findViewById(R.id.ly_menu);
        // MATCH_PARENT width and WRAP_CONTENT height; the layout was inflated with a null parent,
        // so its own layout params are not applied and these are used instead.
        layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public final void populateMenu(View.OnClickListener listener) {
        menuContainer.removeAllViews();
        if (null != currentMenu) {
            currentMenu.removeAllViews();
        }
        // rootLayout must have no parent before addView, or Android throws IllegalStateException
        // on the second call.
        removeAllViews();
        addView(rootLayout, layoutParams);
        currentMenu = this;
        menuBeans = MarkdownUtils.getMenuItems(menuAction);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080 px wide screen gives 135 px per icon with eight icons; with fullMenu and
        // 12 items it gives 90 px.
        itemWidth = displayMetrics.widthPixels / (AppConfig.fullMenu ? menuBeans.size() : 8);
        // 10dp converted to pixels
        iconPadding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        // fullMenu shows every item but the first; otherwise it shows exactly the first eight, so
        // the list needs at least eight entries.
        List<MenuBean> shownItems = AppConfig.fullMenu ? menuBeans.subList(1, menuBeans.size()) : menuBeans.subList(0, 8);
        for (int i = 0; i < shownItems.size(); i++) {
            ImageView img = new ImageView(getContext());
            img.setId(shownItems.get(i).getId());
            img.setImageResource(shownItems.get(i).getImg());
            img.setMinimumWidth(itemWidth);
            // With density 3, iconPadding is 30: sides 15 in full mode or 30 otherwise, top and
            // bottom 24.
            img.setPadding(AppConfig.fullMenu ? iconPadding / 2 : iconPadding, iconPadding * 4 / 5, AppConfig.fullMenu ? iconPadding / 2 : iconPadding, iconPadding * 4 / 5);
            img.setColorFilter(AppConfig.themeMode == 2 ? Color.WHITE : Color.BLACK);
            img.setOnClickListener(listener);
            // This checks the displayed item at index i, the one whose icon was just built.
            if (0 == shownItems.get(i).getId()) {
                // If no shown item has id 0, mdMenu keeps its earlier value, null before any
                // match.
                mdMenu = img;
            }
            menuContainer.addView(img);
        }
    }

    /** The strip for a note of the given kind; each icon's id is its menu action. */
    public final void bind(int action, View.OnClickListener listener) {
        menuAction = action;
        populateMenu(listener);
    }

    public ImageView getMdMenu() {
        return mdMenu;
    }
}
