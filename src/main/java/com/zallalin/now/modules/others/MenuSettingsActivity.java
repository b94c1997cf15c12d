package com.zallalin.now.modules.others;

import app.adapter.MenuDragCallback;
import app.adapter.MenuSettingsAdapter;
import app.base.BaseBindingActivity;
import app.binding.HeaderBinding2;
import app.binding.ListBinding;
import app.clicks.ClickDispatcher2;
import app.tree.SpacingItemDecoration;

import kotlin.jvm.internal.PropertyReference1Impl;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import kotlin.reflect.KProperty;

import zenvoVan.MarkdownUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import java.util.ArrayList;

/**
 * Lets the user reorder menu entries by dragging them in a three-column grid.
 */
public final class MenuSettingsActivity extends BaseBindingActivity {
   public final ListDelegate list$delegate;
   public final RvAdapterDelegate rvAdapter$delegate;
   /**
    * Order matters: index 0 is list, index 1 is rvAdapter; the getters read by these positions.
    */
   public static final KProperty<Object>[] $$delegatedProperties;

   static {
      KProperty[] properties = new KProperty[]{
         (KProperty)(new PropertyReference1Impl(MenuSettingsActivity.class, "list", "getList()Ljava/util/ArrayList;")),
         (KProperty)(new PropertyReference1Impl(MenuSettingsActivity.class, "rvAdapter", "getRvAdapter()Lcom/zallalin/now/adapter/DragMenuAdapter;"))
      };
      $$delegatedProperties = (KProperty<Object>[])properties;
   }

   public MenuSettingsActivity() {
      // The adapter factory reads getList, so the list delegate must exist before the adapter is
      // first built.
      this.list$delegate = new ListDelegate(this, ListFactory.INSTANCE);
      AdapterFactory adapterFactory = new AdapterFactory(this);
      this.rvAdapter$delegate = new RvAdapterDelegate(this, adapterFactory);
   }

   public ArrayList<MenuBean> getList() {
      KProperty<Object> property = $$delegatedProperties[0];
      // Lazily creates the list on first read and returns the same instance until its cleaner
      // drops it.
      return (ArrayList<MenuBean>)this.list$delegate.getValue(this, property);
   }

   public MenuSettingsAdapter getRvAdapter() {
      KProperty<Object> property = $$delegatedProperties[1];
      // Lazily creates the adapter over the list from getList, so both share one backing list.
      return (MenuSettingsAdapter)this.rvAdapter$delegate.getValue(this, property);
   }

   @Override
   public final ViewBinding createBinding() {
      LayoutInflater inflater = this.getLayoutInflater();
      ViewGroup frameLayout = this.getBaseBinding().frameLayout;
      // Inflated with attachToRoot false and added by hand, so the view joins the frame exactly
      // once.
      View rootView = inflater.inflate(R.layout.act_menus, frameLayout, false);
      frameLayout.addView(rootView);
      int resId = R.id.rv;
      View rvView = ViewBindings.findChildViewById(rootView, resId);
      if (rvView != null) {
         return new ListBinding((LinearLayout)rootView, (RecyclerView)rvView);
      } else {
         String resourceName = rootView.getResources().getResourceName(resId);
         // Fails fast when the layout lacks the rv view rather than failing later on a null list.
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @Override
   public final void setupView() {
      super.setupView();
      ((HeaderBinding2)this.getBaseBinding()).backIcon.setVisibility(View.VISIBLE);
      String title = this.getString(R.string.settings);
      ((HeaderBinding2)this.getBaseBinding()).subtitleText.setText(title);
      ((HeaderBinding2)this.getBaseBinding()).backIcon.setOnClickListener(v -> finish());
      ((HeaderBinding2)this.getBaseBinding()).menuIcon.setVisibility(View.VISIBLE);
      ((HeaderBinding2)this.getBaseBinding()).menuIcon.setImageResource(R.drawable.ok);
      ((HeaderBinding2)this.getBaseBinding()).menuIcon.setOnClickListener(new ClickDispatcher2(16, this));
      RecyclerView.ItemAnimator itemAnimator = (RecyclerView.ItemAnimator)(new androidx.recyclerview.widget.DefaultItemAnimator());
      ((ListBinding)this.getActBinding()).recyclerView.setItemAnimator(itemAnimator);
      // Spacing of 5dp converted to pixels; on a density of 3.0 this gives 15 px.
      RecyclerView.ItemDecoration itemDecoration = (RecyclerView.ItemDecoration)(new SpacingItemDecoration((int)(5 * this.getResources().getDisplayMetrics().density)));
      ((ListBinding)this.getActBinding()).recyclerView.addItemDecoration(itemDecoration);
      RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)(new StaggeredGridLayoutManager(3));
      ((ListBinding)this.getActBinding()).recyclerView.setLayoutManager(layoutManager);
      MenuSettingsAdapter rvAdapter = this.getRvAdapter();
      ((ListBinding)this.getActBinding()).recyclerView.setAdapter(rvAdapter);
      // The drag callback gets the same list the adapter shows, so moves reorder the shown data.
      MenuDragCallback dragCallBack = new MenuDragCallback(this.getRvAdapter(), this.getList());
      ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallBack);
      touchHelper.attachToRecyclerView(((ListBinding)this.getActBinding()).recyclerView);
      // Selecting an item starts a drag through the touch helper attached above.
      this.getRvAdapter().listener = new DragStarter(touchHelper);
      // Clearing before adding keeps entries from doubling if setupView runs again on the cached
      // list.
      this.getList().clear();
      this.getList().addAll(MarkdownUtils.getMenuItems(1));
      // A full refresh is needed because the list was changed in place behind the adapter.
      this.getRvAdapter().notifyDataSetChanged();
   }

   @Override
   public final void onStateChanged(boolean isDark) {
      super.onStateChanged(isDark);
      ((ListBinding)this.getActBinding()).rootLayout.setBackgroundResource(R.color.transparent);
   }
}
