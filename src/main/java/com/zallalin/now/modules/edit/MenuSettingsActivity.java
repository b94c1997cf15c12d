/*
 * Shows the stored menu entries in a three-column vertical staggered grid whose items can be
 * reordered by dragging. createBinding inflates the layout into the base frame and builds the
 * binding by hand; setupViews then sets up the toolbar, the adapter, an ItemTouchHelper driven by
 * MenuItemCallback, and a DragStartListener. Last, it loads MenuRepository's menus into the one
 * list that the adapter and the callback both hold.
 */
package com.zallalin.now.modules.edit;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import com.zallalin.app.adapter.MenuAdapter;
import com.zallalin.app.adapter.MenuItemCallback;
import com.zallalin.app.databinding.ActMenusBinding;
import com.zallalin.app.ui.base.BaseActivity;
import com.zallalin.app.ui.base.MenuBackListener;
import com.zallalin.app.ui.base.MenuConfirmListener;
import com.zallalin.app.utils.Constants;
import com.zallalin.app.utils.MenuRepository;
import com.zallalin.app.widget.SpacingItemDecoration;

import java.util.ArrayList;

/**
 * 菜单列表设置
 *
 */
public final class MenuSettingsActivity extends BaseActivity {

    /**
     * The same instance is handed to both MenuAdapter and MenuItemCallback, so it must be refilled
     * in place, never reassigned, or the two would stop seeing the same data.
     */
    public ArrayList<MenuBean> menus = new ArrayList<>();
    public MenuAdapter rvAdapter;

    @Override
    public ViewBinding createBinding() {
        ViewGroup frameLayoutBase = getBaseBinding().frameLayoutBase;
        // attachToRoot is false, so the next line must add the view itself; without addView
        // nothing would show in the base frame.
        View view = getLayoutInflater().inflate(R.layout.act_menus, frameLayoutBase, false);
        frameLayoutBase.addView(view);
        RecyclerView rvDelete = view.findViewById(R.id.rv_delete);
        // A layout that lacks rv_delete fails here, with the resource name in the message, instead
        // of failing later on a null RecyclerView.
        if (rvDelete == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv_delete);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActMenusBinding((LinearLayout) view, rvDelete);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setupViews() {
        super.setupViews();
        getBaseBinding().leftButton.setVisibility(View.VISIBLE);
        getBaseBinding().titleText.setText(getString(R.string.settings));
        getBaseBinding().leftButton.setOnClickListener(new MenuBackListener(this));
        getBaseBinding().rightButton.setVisibility(View.VISIBLE);
        getBaseBinding().rightButton.setImageResource(R.drawable.draw_ok);
        getBaseBinding().rightButton.setOnClickListener(new MenuConfirmListener(this));
        ((ActMenusBinding) getBinding()).rvDelete.setItemAnimator(new DefaultItemAnimator());
        ((ActMenusBinding) getBinding()).rvDelete.addItemDecoration(new SpacingItemDecoration(
                (int) (Constants.menuSpacing * getResources().getDisplayMetrics().density)));
        ((ActMenusBinding) getBinding()).rvDelete.setLayoutManager(
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvAdapter = new MenuAdapter(this, menus);
        ((ActMenusBinding) getBinding()).rvDelete.setAdapter(rvAdapter);
        // The callback gets the same list object as the adapter, so both work over one data set
        // during drags.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new MenuItemCallback(rvAdapter, menus));
        touchHelper.attachToRecyclerView(((ActMenusBinding) getBinding()).rvDelete);
        // This closes the loop: the adapter reports a drag start to DragStartListener, which
        // forwards the holder to this helper.
        rvAdapter.setOnStartDragListener(new DragStartListener(touchHelper));
        // The list is cleared before it is refilled, so a repeated setupViews does not duplicate
        // entries; the full refresh that follows is needed because the whole list was replaced.
        menus.clear();
        menus.addAll(MenuRepository.INSTANCE.getMenus());
        rvAdapter.notifyDataSetChanged();
    }

}
