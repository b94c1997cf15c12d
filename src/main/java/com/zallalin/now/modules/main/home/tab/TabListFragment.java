/*
 * Shows one folder's notes in a grid or linear layout, backed by TabListVM and SuperNoteAdapter.
 * onCreateView inflates the layout and subscribes to EventBus. onViewCreated binds the folder, the
 * adapter callbacks, the scroll and seek listeners and the layout switch, then starts the load.
 * onDestroyView drops the subscription and the load callback. onMessageEvent applies some messages
 * to every tab (refresh, tag names, card style, leaving select mode); bulk actions, scroll-to-top
 * and list-menu items act on the visible tab only.
 */
package com.zallalin.now.modules.main.home.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zallalin.now.R;
import com.zallalin.now.adapter.SuperNoteAdapter;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.adapter.NoteTagAdapter;
import app.folder.TypeSelectDialog;
import app.notes.home.BottomScrollListener;
import app.notes.home.LayoutSwitchAction;
import app.notes.home.NoteItemClickHandler;
import app.notes.home.TabListVM;
import app.notes.home.ViewHolderClickBridge;
import app.scrollbar.RecyclerSeekListener;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * One tab of the home page: the notes of one folder (type), or of all folders for type id -1.
 * The list is paged by {@link TabListVM}; a tap opens the note menu (pin, edit, delete, move, hide,
 * tags), a long press enters multi-select, and the home menus reach the current tab through
 * EventBus messages 15/16 (bulk actions) and 17 (layout and sort).
 */
public final class TabListFragment extends Fragment {

    /** Index 0 is the grid layout manager, index 1 the linear one (see LayoutSwitchAction). */
    public static final KProperty<Object>[] properties;
    public static final Companion Companion = new Companion();

    static {
        // The order must match the layout managers' indices: 0 for the grid, 1 for the linear
        // list. The delegates' getValue accepts such a reference but does not read it.
        KProperty[] props = new KProperty[2];
        props[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TabListFragment.class), "gridLayoutManager", "getGridLayoutManager()Landroidx/recyclerview/widget/StaggeredGridLayoutManager;");
        props[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TabListFragment.class), "linearLayoutManager", "getLinearLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;");
        properties = props;
    }

    /**
     * Both delegates are created with the fragment, so their lifecycle observers are attached
     * before any lifecycle event arrives.
     */
    public final GridLayoutManagerDelegate gridLayoutManagerDelegate = new GridLayoutManagerDelegate(this);
    public final LinearLayoutManagerDelegate linearLayoutManagerDelegate = new LinearLayoutManagerDelegate(this);

    public TypeBean type;
    private Binding binding;
    private TabListVM viewModel;
    private SuperNoteAdapter rvAdapter;

    public static final class Companion {
        /** A tab for the given folder, as the home page builds them. */
        public TabListFragment newInstance(TypeBean type) {
            TabListFragment fragment = new TabListFragment();
            Bundle args = new Bundle();
            args.putSerializable("type", type);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The views of frag_tab_list. */
    public static final class Binding {
        public final View root;
        public final RecyclerView recyclerView;
        public final VerticalSeekbar seekbar;

        public Binding(View root) {
            this.root = root;
            this.recyclerView = root.findViewById(R.id.rv_list);
            this.seekbar = root.findViewById(R.id.seekbar);
        }
    }

    /** Lazily builds the two-column grid; the value is dropped when the fragment is destroyed. */
    public static final class GridLayoutManagerDelegate {
        public Object cachedValue;

        public GridLayoutManagerDelegate(LifecycleOwner owner) {
            owner.getLifecycle().addObserver(new TabListFragment$special$$inlined$autoCleans$1$1(owner, this));
        }

        public Object getValue(Object thisRef, KProperty<?> property) {
            if (cachedValue == null) {
                // Two vertical columns of staggered height, built on the first getValue and reused
                // until the observer clears cachedValue.
                cachedValue = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }
            return cachedValue;
        }
    }

    /** Lazily builds the linear list; the value is dropped when the fragment is destroyed. */
    public static final class LinearLayoutManagerDelegate {
        public Object cachedValue;
        private final Fragment owner;

        public LinearLayoutManagerDelegate(Fragment owner) {
            this.owner = owner;
            owner.getLifecycle().addObserver(new TabListFragment$special$$inlined$autoCleans$2$1(owner, this));
        }

        public Object getValue(Object thisRef, KProperty<?> property) {
            if (cachedValue == null) {
                // requireContext throws if the fragment is not attached, so the first getValue has
                // to come after attachment.
                cachedValue = new LinearLayoutManager(owner.requireContext());
            }
            return cachedValue;
        }
    }

    public Binding getBinding() {
        return binding;
    }

    public TabListVM getViewModel() {
        if (viewModel == null) {
            // ViewModelProvider(this) scopes the view model to this fragment, so it survives
            // configuration changes. The field only saves repeated lookups.
            viewModel = new ViewModelProvider(this).get(TabListVM.class);
        }
        return viewModel;
    }

    public SuperNoteAdapter getRvAdapter() {
        if (rvAdapter == null) {
            // The adapter is given the view model's notes list, so after a load,
            // notifyDataSetChanged is enough to redraw it.
            rvAdapter = new SuperNoteAdapter(requireActivity(), getViewModel().notes, false, 8);
        }
        return rvAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.frag_tab_list, container, false));
        // The subscription lasts only while a view exists, and onDestroyView removes it.
        EventBus.getDefault().register(this);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The folder comes from newInstance's arguments; requireArguments throws if they are
        // missing.
        type = (TypeBean) requireArguments().getSerializable("type");
        TabListVM vm = getViewModel();
        // The folder is bound before loadData, so the first load reads this folder's notes.
        vm.bindType(type);
        SuperNoteAdapter adapter = getRvAdapter();
        adapter.setHostNames(vm.getTagNameMap());
        adapter.setListCallback(new NoteItemClickHandler(this));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new BottomScrollListener(this));
        RecyclerSeekListener seekListener = new RecyclerSeekListener(recyclerView, binding.seekbar);
        binding.seekbar.setOnSeekBarChangeListener(seekListener);
        // Loads finish on a worker thread; the list is redrawn on the UI thread.
        vm.pendingContinuation = value -> {
            // getActivity is null once the fragment is detached, so a late result is simply
            // dropped. The adapter is notified on the UI thread because the load finishes on a
            // worker thread.
            android.app.Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> getRvAdapter().notifyDataSetChanged());
            }
        };
        LayoutSwitchAction layoutSwitch = new LayoutSwitchAction(this);
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so a recreated view does not get two observers.
        vm.viewTypeLive.observe(getViewLifecycleOwner(), layoutSwitch::invoke);
        vm.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the callback means a load that finishes after the view is gone never touches
        // this fragment.
        getViewModel().pendingContinuation = null;
        EventBus.getDefault().unregister(this);
    }

    /** The tab the pager shows; menus of the home page act on it only. */
    public boolean isCurrentTab() {
        // Both must hold, so a tab that is flagged visible but is not resumed ignores the home
        // page's menu messages.
        return getUserVisibleHint() && isResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessBean<Integer> event) {
        if (binding == null) {
            return;
        }
        int code = event.getType();
        // Every tab handles 0 and 6, so one MessBean(0, 0) after a bulk action reloads all tabs,
        // not only the one that acted.
        if (code == 0 || code == 6) {
            getViewModel().refresh();
        } else if (code == 4) {
            // a tag was added, renamed or deleted: the cards read their tag names again
            getRvAdapter().setHostNames(getViewModel().getTagNameMap());
            getRvAdapter().notifyDataSetChanged();
        } else if (code == 3) {
            getRvAdapter().setNoteStyle();
            getRvAdapter().notifyDataSetChanged();
        } else if (code == 7) {
            if (isCurrentTab()) {
                binding.recyclerView.scrollToPosition(0);
            }
        } else if (code == 16) {
            // 16 takes every tab out of select mode, whichever one posted it.
            getRvAdapter().setState(false);
        } else if (code == 15) {
            // Type 15 carries both the start of select mode (data 0) and the bar actions. Data 0
            // reaches onBulkAction's default and does nothing, and a tab that is not selecting
            // ignores the bar altogether.
            if (isCurrentTab() && getRvAdapter().getSelectMode()) {
                onBulkAction(((Number) event.getData()).intValue());
            }
        } else if (code == 17) {
            if (isCurrentTab()) {
                onListMenu(((Number) event.getData()).intValue());
            }
        }
    }

    /** Bulk actions on the selected notes: 1 pin, 2 unpin, 3 move, 4 delete, 5 select all, 6 none. */
    private void onBulkAction(int action) {
        SuperNoteAdapter adapter = getRvAdapter();
        TabListVM vm = getViewModel();
        // The selection is copied when the action is taken, so the move dialog's callback, which
        // runs later, works on the notes that were selected then.
        ArrayList<KNoteBean> selected = new ArrayList<>(adapter.getSelected());
        switch (action) {
            case 1:
            case 2:
                for (KNoteBean note : selected) {
                    note.setTop(action == 1);
                    // Pinning stamps the current time and unpinning resets it to 0. Notes pinned
                    // together get times that only differ by the iteration order.
                    note.setTopTime(action == 1 ? System.currentTimeMillis() : 0L);
                    vm.update(note);
                }
                adapter.setState(false);
                // First every tab reloads, then 16 hides MainActivity's bar and takes all tabs out
                // of select mode.
                EventBus.getDefault().post(new MessBean<>(0, 0));
                EventBus.getDefault().post(new MessBean<>(16, 0));
                break;
            case 3:
                // The dialog is given the current folder's id. Its callback moves the copied notes
                // to the chosen folder's id and then ends select mode, just like the other
                // actions.
                new TypeSelectDialog(requireActivity(), vm.getTypes(), vm.getBooks(), 1, value -> {
                    vm.moveToType(((TypeBean) value).getTypeId(), selected);
                    adapter.setState(false);
                    EventBus.getDefault().post(new MessBean<>(0, 0));
                    EventBus.getDefault().post(new MessBean<>(16, 0));
                }, true, 0, type.getTypeId(), 0.875f).show();
                break;
            case 4:
                vm.deleteNotes(selected);
                adapter.setState(false);
                EventBus.getDefault().post(new MessBean<>(0, 0));
                EventBus.getDefault().post(new MessBean<>(16, 0));
                break;
            case 5:
                // Select all and select none only change the adapter's selection; select mode
                // stays on.
                adapter.selectAll(true);
                break;
            case 6:
                adapter.selectAll(false);
                break;
            default:
                break;
        }
    }

    /**
     * The list menu of the home page: 0 grid and 1 list layout are applied by rebuilding the tabs;
     * 2 enters multi-select, 3 picks the sort field, 4 the sort direction, 5 opens the drag sort.
     */
    private void onListMenu(int item) {
        // Items 0 and 1 reach default and do nothing in this tab.
        switch (item) {
            case 2:
                // After entering select mode, the 15/0 makes MainActivity show the bar.
                getRvAdapter().setState(true);
                EventBus.getDefault().post(new MessBean<>(15, 0));
                break;
            case 3:
                SortDialogs.showSortField(this);
                break;
            case 4:
                SortDialogs.showSortDirection(this);
                break;
            case 5:
                // The sheet gets a copy, so dragging does not reorder this tab's own list.
                SortDialogs.showDragSort(this, new ArrayList<>(getViewModel().notes));
                break;
            default:
                break;
        }
    }

    /** Starts dragging a row of the drag-sort sheet. */
    public static NoteTagAdapter.TagListener dragBridge(ItemTouchHelper helper) {
        // The bridge hands a row's view holder to the ItemTouchHelper so that a drag can start.
        return new ViewHolderClickBridge(helper);
    }
}
