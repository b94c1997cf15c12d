/*
 * Hosts the trash screen, a RecyclerView of deleted notes fed from TrashViewModel.notes through a
 * SuperNoteAdapter. The view model is created lazily through ViewModelProvider. The adapter comes
 * from an AdapterDelegate that builds it on first read and drops it on destroy. setupView wires
 * the list, header buttons and item callbacks, observes notes so that every change leaves
 * selection mode, and last starts the coroutine that loads the deleted notes. The second item
 * callback enters selection mode, and the back key returns to the normal header.
 */
package com.zallalin.now.modules.trash;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.jvm.functions.Function0;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.adapter.SuperNoteAdapter;
import app.base.BaseBindingActivity;
import app.binding.HeaderBinding2;
import app.binding.ListBinding3;
import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.common.NoteUtils;
import app.tree.SpacingItemDecoration;
import app.trash.TrashStartCoroutine;
import app.trash.TrashViewModel;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;

import callback.ItemOneCallback;

import kotlin.Lazy;
import kotlin.LazyKt;


import app.dialog.SwitchClickListener;

import androidx.viewbinding.ViewBindings;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

public final class TrashActivity extends BaseBindingActivity {

    /**
     * Holds the KProperty for rvAdapter that getRvAdapter hands to the delegate; it is filled once
     * in the static initializer.
     */
    public static final KProperty<Object>[] delegatedProperties;

    public final Lazy viewModelLazy;
    public final TrashActivity$AdapterDelegate adapterDelegate;

    @Override
    public final ViewBinding createBinding() {
        LayoutInflater inflater = this.getLayoutInflater();

        ViewGroup container = this.getBaseBinding().frameLayout;
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout root itself, which is later cast to RelativeLayout.
        View rootView = inflater.inflate(R.layout.act_delete, container, false);
        container.addView(rootView);
        int id = R.id.rv_delete;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // rv_delete is required; when it is absent, the NullPointerException names the missing
        // resource.
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            return new ListBinding3((RelativeLayout) rootView, recyclerView);
        }
    }

    @Override
    public final void setupView() {
        super.setupView();
        this.getBaseBinding().backIcon.setVisibility(View.VISIBLE);

        String title = this.getString(R.string.trash_box);
        this.getBaseBinding().subtitleText.setText(title);
        //这里设定按钮是清空
        this.getBaseBinding().menuIcon.setVisibility(View.VISIBLE);
        this.getBaseBinding().menuIcon.setImageResource(R.drawable.clear);
        this.getBaseBinding().avatarIcon.setImageResource(R.drawable.reverse);

        ((ListBinding3) this.getActBinding()).recyclerView.setItemAnimator(
                (RecyclerView.ItemAnimator) (new DefaultItemAnimator()));
        ((ListBinding3) this.getActBinding()).recyclerView
                .addItemDecoration((RecyclerView.ItemDecoration) (new SpacingItemDecoration((int) (5.0F
                        * this.getResources().getDisplayMetrics().density))));
        ((ListBinding3) this.getActBinding()).recyclerView
                .setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this)));

        // The adapter is first built here from the current notes value, so notes must already hold
        // a list or AdapterFactory throws.
        getRvAdapter().setList(this.getViewModel().notes.getValue());
        getRvAdapter().setItemCallback(new ItemOneCallback() {
            @Override
            public final void onItemOne(Object bean) {
                KNoteBean note = (KNoteBean) bean;
                Intrinsics.checkNotNullParameter(note, "data");
                NoteUtils.INSTANCE.openNoteByAction(TrashActivity.this, note);
            }

            @Override
            public final void onItemTwo(Object bean) {
                KNoteBean note = (KNoteBean) bean;
                Intrinsics.checkNotNullParameter(note, "data");
                // Enters selection mode with this note preselected. It switches the header to its
                // selection look: select-all title shown, back arrow hidden, delete icon on the
                // menu button and avatar button shown.
                TrashActivity activity = TrashActivity.this;
                HeaderBinding2 header = activity.getBaseBinding();
                String selectAll = activity.getString(R.string.select_all);
                header.titleText.setText(selectAll);
                activity.getBaseBinding().backIcon.setVisibility(View.GONE);
                activity.getBaseBinding().titleText.setVisibility(View.VISIBLE);
                //这里设定按钮赋图标
                activity.getBaseBinding().menuIcon.setImageResource(R.drawable.delete);
                activity.getBaseBinding().avatarIcon.setVisibility(View.VISIBLE);
                activity.getRvAdapter().setState(true, note);
            }
        });

        LiveData notes = this.getViewModel().notes;
        TrashActivity$DataChangeHandler handler = new TrashActivity$DataChangeHandler(this);
        // The observer is tied to this activity's lifecycle, and every new notes value ends
        // selection mode through DataChangeHandler.
        notes.observe(this, new TrashActivity$3(handler));
        ((ListBinding3) this.getActBinding()).recyclerView
                .setAdapter((RecyclerView.Adapter) this.getRvAdapter());

        this.getBaseBinding().titleText.setOnClickListener(new ClickDispatcher2(17, this));
        this.getBaseBinding().menuIcon.setOnClickListener(new app.click.ClickDispatcher(15, this));
        this.getBaseBinding().avatarIcon.setOnClickListener(new ClickDispatcher(16, this));
        this.getBaseBinding().backIcon.setOnClickListener(new SwitchClickListener(13, this));

        // Load the deleted notes into the view model's list
        TrashViewModel viewModel = this.getViewModel();
        // Started after the observer and adapter are in place, so a new notes value from the load
        // reaches DataChangeHandler.
        new TrashStartCoroutine(viewModel).invoke();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Key code 4 is KEYCODE_BACK. In selection mode, back restores the normal header and
        // leaves selection mode, returning true so the default back handling is skipped.
        if (keyCode == 4 && this.getRvAdapter().getSelectMode()) {
            this.getBaseBinding().titleText.setText("");
            this.getBaseBinding().backIcon.setVisibility(View.VISIBLE);
            this.getBaseBinding().titleText.setVisibility(View.GONE);
            this.getBaseBinding().avatarIcon.setVisibility(View.GONE);
            //恢复清扫按钮
            this.getBaseBinding().menuIcon.setImageResource(R.drawable.clear);
            this.getRvAdapter().setState(false);
            return true;
        } else {
            // Outside selection mode, back and every other key get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fetched from a ViewModelProvider scoped to this activity on the first call; the Lazy returns
     * the same instance afterwards.
     */
    public final TrashViewModel getViewModel() {
        return (TrashViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Reads the adapter through the delegate, which builds it on the first read after creation or
     * after a destroy has cleared the cache.
     */
    public final SuperNoteAdapter getRvAdapter() {
        KProperty<Object> property = delegatedProperties[0];
        return (SuperNoteAdapter) this.adapterDelegate.getValue(this, property);
    }

    static {
        KProperty[] properties = new KProperty[1];
        // The name and JVM signature describe the rvAdapter property; the delegate only checks
        // this reference for null.
        PropertyReference1Impl rvAdapterRef = new PropertyReference1Impl(TrashActivity.class, "rvAdapter",
                "getRvAdapter()Lcom/zallalin/now/adapter/SuperNoteAdapter;", 0);
        properties[0] = rvAdapterRef;
        delegatedProperties = properties;
    }

    public TrashActivity() {
        final class ViewModelFactory extends Lambda implements Function0 {
            public ViewModelFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Scoped to this activity, so the provider returns the same TrashViewModel for
                // repeated requests.
                return (TrashViewModel) (new ViewModelProvider(TrashActivity.this)).get(TrashViewModel.class);
            }
        }
        // Nothing is built yet: the view model is created on the first getViewModel call, while
        // the delegate registers its cleanup observer with this activity's lifecycle right away.
        this.viewModelLazy = LazyKt.lazy(new ViewModelFactory());
        TrashActivity$AdapterFactory factory = new TrashActivity$AdapterFactory(this);
        this.adapterDelegate = new TrashActivity$AdapterDelegate(this, factory);
    }
}
