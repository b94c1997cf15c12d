/*
 * Shows a random selection of notes in a RecyclerView, filtered by type, book and time range held
 * in static fields that every instance shares. onCreateView binds the required views and registers
 * the fragment on EventBus. onViewCreated wires the click listeners, observes the view model's
 * notes and layoutType LiveData, and asks the view model for a first load. The adapter and both
 * layout managers come from lifecycle-bound delegates created in the constructor. EventBus
 * messages trigger reloads and the selection-mode actions: pin, unpin, move to type, delete,
 * select all and merge. onDestroyView removes the observers and unregisters from EventBus.
 * getBinding throws until onCreateView has run.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.ui.dialog.DialogClickListener;

import app.adapter.ClickDispatcher;
import com.zallalin.now.adapter.SuperNoteAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import application.BaseApplication;

import base.BaseFragment;
import app.base.BaseViewModel;

import callback.Callback2;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.tencent.mmkv.MMKV;

import app.binding.DialogTreeBinding;
import databinding.FragMainRandomBinding;

import app.folder.TypeSelectDialog;

import app.backup2.TreeClickListener;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.backup.TreeViewClickListener;

import kotlin.reflect.KProperty;

import zenvoVan.MediaPicker;

import org.greenrobot.eventbus.ThreadMode;

import app.util.crypto.Prefs;
import app.util.crypto.HttpMethods;

import app.remind.AdapterRefreshAction;
import app.remind.ArrowResetDismissListener;
import app.remind.DayMonthListener;
import app.remind.NoteItemActionListener;
import app.remind.HalfDayFortnightListener;
import app.remind.HalfHourWeekListener;
import kotlin.Unit;
import app.remind.RandomVM;
import app.remind.TransparentBackgroundCallback;
import app.remind.TwoDayResetListener;

import hashing.AppSettings;
import hashing.MessageDialog;

import views.ViewUtils;

import app.tree.BookTypeStatisticView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.tree.FileStatisticView;
import app.tree.SpacingItemDecoration;
import app.tree.TreeStatisticView;

public final class RandomFragment extends BaseFragment implements View.OnClickListener {
    // Start and end of the time range the random notes are picked from.
    public static long startTime;
    /**
     * Holds three property references: index 0 for the adapter, 1 for the staggered manager and 2
     * for the linear manager. They are passed to the matching delegate's getValue.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Starts at -1; this value and selectedBookId are passed unchanged to every loadRandomNotes
     * call in this class.
     */
    public static int selectedTypeId;
    public static int selectedBookId;
    /**
     * Shown in tbTitle each time the view is created; Companion.setTitle replaces it.
     */
    public static String title;
    /**
     * Marks which of the nine rows in the time dialog gets the selected background; it starts at
     * row 9.
     */
    public static int timeOption;
    public static long endTime;
    /**
     * Stays null until onCreateView has found every required child view; getBinding throws while
     * it is null.
     */
    public FragMainRandomBinding binding;
    /**
     * The view model is not obtained until the first getRandomViewModel call.
     */
    public final kotlin.Lazy viewModel;
    public final AutoCleanAdapterDelegate rvAdapterDelegate;
    public final AutoCleanStaggeredDelegate gridLayoutMangerDelegate;
    public final AutoCleanLinearDelegate linearLayoutManagerDelegate;

    static {
        // The order of this array has to match the indexes used by getRvAdapter (0) and
        // applyLayoutType (1 and 2).
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl rvAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RandomFragment.class), "rvAdapter",
                "getRvAdapter()Lcom/zallalin/now/adapter/SuperNoteAdapter;");
        properties[0] = rvAdapterProperty;
        properties[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RandomFragment.class), "gridLayoutManger",
                "getGridLayoutManger()Landroidx/recyclerview/widget/StaggeredGridLayoutManager;");
        properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RandomFragment.class), "linearLayoutManager",
                "getLinearLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;");
        $$delegatedProperties = properties;
        Companion = new Companion();
        selectedTypeId = -1;
        selectedBookId = -1;
        title = Prefs.getString(BaseApplication.instance, com.zallalin.now.R.string.random_read,
                "BaseApplication.instance\u2026ing(R.string.random_read)");
        timeOption = 9;
        // Captured once, when the class is loaded, and not refreshed when a new view is created;
        // onViewCreated copies it into the view model as it stands.
        endTime = System.currentTimeMillis();
    }

    public RandomFragment() {
        final class ViewModelInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return (RandomVM) RandomFragment.this.obtainViewModel(RandomVM.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        // Deferred, because obtainViewModel should only run after the fragment is attached, at the
        // first access.
        viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
        AdapterFactory adapterFactory = new AdapterFactory(this);
        // Each delegate adds its lifecycle observer to this fragment here, during construction.
        rvAdapterDelegate = new AutoCleanAdapterDelegate(this, adapterFactory);
        gridLayoutMangerDelegate = new AutoCleanStaggeredDelegate(this, StaggeredLayoutFactory.INSTANCE);
        LinearLayoutManagerFactory linearFactory = new LinearLayoutManagerFactory(this);
        linearLayoutManagerDelegate = new AutoCleanLinearDelegate(this, linearFactory);
    }

    public static final class Companion {
        public static void setTitle(String title) {
            // Rejects null, because onViewCreated writes title directly into the toolbar TextView.
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            RandomFragment.title = title;
        }
    }

    /**
     * Opens a non-draggable bottom sheet with the folder tree on top of the type, file and list
     * buttons. treeViewRef is a shared holder, so each button listener can replace the tree view
     * that is shown. Opening the sheet also rotates the title arrow.
     */
    public final void showTreeDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.getBehavior().setDraggable(false);
        DialogTreeBinding treeBinding = DialogTreeBinding.inflate(getLayoutInflater());
        Ref.ObjectRef treeViewRef = new Ref.ObjectRef<>();
        treeViewRef.element = createTreeView(dialog);
        ((TextView) treeBinding.btnFile)
                .setOnClickListener(new TreeClickListener(treeBinding, treeViewRef, this, dialog, 1));
        treeBinding.btnList
                .setOnClickListener(new TreeViewClickListener(treeBinding, treeViewRef, this, dialog, 1));
        DialogClickListener actionListener = new DialogClickListener(treeBinding, treeViewRef, this, dialog, 2);
        treeBinding.btnTree.setOnClickListener(actionListener);
        ViewGroup root = (FrameLayout) treeBinding.root;
        // Index 0 puts the tree view above the buttons already inside the root FrameLayout.
        root.addView((View) treeViewRef.element, 0);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new ArrowResetDismissListener(this));
        dialog.show();
        // The arrow turns to 180 degrees over 300 ms while the sheet is open.
        getBinding().tbTitlearr.animate().rotation(180.0F).setDuration(300L).start();
    }

    // The "tree_type" setting selects which statistic view is shown in the tree dialog.
    public final LinearLayout createTreeView(BottomSheetDialog dialog) {
        // AppSettings.instance is created lazily here so that Prefs can read "tree_type" from it.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        LinearLayout layout;
        // The value 0 selects BookTypeStatisticView and 1 selects TreeStatisticView; any other
        // value falls through to FileStatisticView. Each branch is given its own pair of type and
        // book callbacks.
        if (Prefs.getInt(AppSettings.instance, "tree_type", 0) == 0) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            // The panel width is 7/8 of the screen width; on a screen 1080 px wide, 1080 * 7 / 8
            // gives 945 px.
            int width = ViewUtils.getScreenSize(requireActivity())[0] * 7 / 8;
            ArrayList<TypeBean> types = getRandomViewModel().getTypes();
            ArrayList<BookBean> books = getRandomViewModel().getBooks();
            ArrayList<Integer> expandedIds = getRandomViewModel().getExpandedIds();
            SelectTypeCallback typeCallback = new SelectTypeCallback(this, dialog);
            SelectBookCallback bookCallback = new SelectBookCallback(this, dialog);
            layout = new BookTypeStatisticView(width, activity, typeCallback, bookCallback, types, books, expandedIds,
                    true);
        } else {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            if (Prefs.getInt(AppSettings.instance, "tree_type", 0) == 1) {
                androidx.fragment.app.FragmentActivity activity = requireActivity();
                int width = ViewUtils.getScreenSize(requireActivity())[0] * 7 / 8;
                ArrayList<TypeBean> types = getRandomViewModel().getTypes();
                ArrayList<BookBean> books = getRandomViewModel().getBooks();
                ArrayList<Integer> expandedIds = getRandomViewModel().getExpandedIds();
                SelectTypeDialogCallback typeCallback = new SelectTypeDialogCallback(this, dialog);
                SelectBookFromListCallback bookCallback = new SelectBookFromListCallback(this, dialog);
                layout = new TreeStatisticView(width, activity, typeCallback, bookCallback, types, books, expandedIds,
                        false);
            } else {
                androidx.fragment.app.FragmentActivity activity = requireActivity();
                int width = ViewUtils.getScreenSize(requireActivity())[0] * 7 / 8;
                ArrayList<TypeBean> types = getRandomViewModel().getTypes();
                ArrayList<BookBean> books = getRandomViewModel().getBooks();
                ArrayList<Integer> expandedIds = getRandomViewModel().getExpandedIds();
                SelectTypeInputCallback typeCallback = new SelectTypeInputCallback(this, dialog);
                SelectValidBookCallback bookCallback = new SelectValidBookCallback(this, dialog);
                layout = new FileStatisticView(width, activity, typeCallback, bookCallback, types, books, expandedIds,
                        false);
            }
        }
        return layout;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppConfig.FloatCopyController.attach(requireActivity(), view, new TransparentBackgroundCallback(this));
        // The drawer button, the right-hand icon, the title and its arrow all use this fragment as
        // click listener; onClick tells them apart by identity.
        View[] views = new View[4];
        ImageView btnDrawer = getBinding().btnDrawer;
        Intrinsics.checkNotNullExpressionValue(btnDrawer, "binding.btnDrawer");
        views[0] = btnDrawer;
        ImageView tbRimg1 = getBinding().tbRimg1;
        Intrinsics.checkNotNullExpressionValue(tbRimg1, "binding.tbRimg1");
        views[1] = tbRimg1;
        TextView tbTitle = getBinding().tbTitle;
        Intrinsics.checkNotNullExpressionValue(tbTitle, "binding.tbTitle");
        views[2] = tbTitle;
        ImageView tbTitlearr = getBinding().tbTitlearr;
        Intrinsics.checkNotNullExpressionValue(tbTitlearr, "binding.tbTitlearr");
        views[3] = tbTitlearr;
        ViewUtils.setOnClickListener(java.util.Arrays.asList(views), this);
        getBinding().tbTitle.setText(title);
        FragMainRandomBinding currentBinding = getBinding();
        int currentTextColor = getBinding().tbTitle.getCurrentTextColor();
        // The drawer icon is tinted with the title's text color so that both match.
        currentBinding.btnDrawer.setColorFilter(currentTextColor);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; the drawer button is hidden in
        // landscape.
        if (getResources().getConfiguration().orientation == 2) {
            getBinding().btnDrawer.setVisibility(View.GONE);
        }
        getRvAdapter().setListener(new NoteItemActionListener(this));
        // A mutable flag starting at true, held by AdapterRefreshAction across all emissions of
        // notes.
        Ref.BooleanRef isFirst = new Ref.BooleanRef();
        isFirst.element = true;
        LiveData notesData = getRandomViewModel().notes;
        LifecycleOwner owner = getViewLifecycleOwner();
        AdapterRefreshAction refreshAction = new AdapterRefreshAction(isFirst, this);
        // Bound to the view lifecycle, so updates stop when the view is destroyed, even if the
        // fragment itself lives on.
        notesData.observe(owner, new LiveDataObserver(refreshAction));
        FragMainRandomBinding adapterBinding = getBinding();
        SuperNoteAdapter adapter = getRvAdapter();
        adapterBinding.rv.setAdapter(adapter);
        FragMainRandomBinding animatorBinding = getBinding();
        androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        animatorBinding.rv.setItemAnimator(itemAnimator);
        FragMainRandomBinding decorationBinding = getBinding();
        // The item spacing is 5 dp converted to pixels; at a density of 3.0 that comes to 15 px.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) (5
                * requireContext().getResources().getDisplayMetrics().density));
        decorationBinding.rv.addItemDecoration(spacingItemDecoration);
        RandomVM randomViewModel = getRandomViewModel();
        MutableLiveData<Integer> layoutType = randomViewModel.layoutType;
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        // Restores the saved layout from the MMKV key "rvlyType", where 0 is the default list. The
        // observer registered below receives this value once the view is started, because LiveData
        // gives the latest value to a new active observer.
        layoutType.setValue(MMKV.defaultMMKV().getInt("rvlyType", 0));
        // Both lists are emptied in place before the new load, so results from a previous view do
        // not show. This change sends no notification to observers.
        Object notes = randomViewModel.notes.getValue();
        Intrinsics.checkNotNull(notes);
        ((ArrayList) notes).clear();
        Object cachedNotes = randomViewModel.cachedNotes.getValue();
        Intrinsics.checkNotNull(cachedNotes);
        ((ArrayList) cachedNotes).clear();
        getRvAdapter().setTagMap(getRandomViewModel().getTagMap());
        getRvAdapter().setShowTag(true);
        LiveData layoutTypeData = getRandomViewModel().layoutType;
        LifecycleOwner layoutOwner = getViewLifecycleOwner();
        kotlin.jvm.functions.Function1<Object, Unit> layoutTypeObserver = type -> { applyLayoutType(((Number) type).intValue()); return Unit.INSTANCE; };
        layoutTypeData.observe(layoutOwner, new LiveDataObserver(layoutTypeObserver));
        RandomVM rangeViewModel = getRandomViewModel();
        // The static time range is copied into the view model before the load reads it.
        long start = startTime;
        long end = RandomFragment.endTime;
        rangeViewModel.startTime = start;
        rangeViewModel.endTime = end;
        getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
        FragMainRandomBinding refreshBinding = getBinding();
        // The refresh button reloads with whatever type and book filters are current at click
        // time.
        View.OnClickListener refreshListener = v -> getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
        refreshBinding.btnRefresh.setOnClickListener(refreshListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(com.zallalin.now.R.layout.frag_main_random, null, false);
        int id = com.zallalin.now.R.id.btn_drawer;
        ImageView btnDrawer = (ImageView) ViewBindings.findChildViewById(view, com.zallalin.now.R.id.btn_drawer);
        if (btnDrawer != null) {
            id = com.zallalin.now.R.id.btn_refresh;
            FloatingActionButton btnRefresh = (FloatingActionButton) ViewBindings.findChildViewById(view,
                    com.zallalin.now.R.id.btn_refresh);
            if (btnRefresh != null) {
                id = com.zallalin.now.R.id.ly_menus;
                // ly_menus must be present even though the binding does not keep it.
                if ((LinearLayout) ViewBindings.findChildViewById(view, com.zallalin.now.R.id.ly_menus) != null) {
                    id = com.zallalin.now.R.id.rv;
                    RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, com.zallalin.now.R.id.rv);
                    if (rv != null) {
                        id = com.zallalin.now.R.id.tb_rimg1;
                        ImageView tbRimg1 = (ImageView) ViewBindings.findChildViewById(view,
                                com.zallalin.now.R.id.tb_rimg1);
                        if (tbRimg1 != null) {
                            id = com.zallalin.now.R.id.tb_title;
                            TextView tbTitle = (TextView) ViewBindings.findChildViewById(view,
                                    com.zallalin.now.R.id.tb_title);
                            if (tbTitle != null) {
                                id = com.zallalin.now.R.id.tb_titlearr;
                                ImageView tbTitlearr = (ImageView) ViewBindings.findChildViewById(view,
                                        com.zallalin.now.R.id.tb_titlearr);
                                if (tbTitlearr != null) {
                                    id = com.zallalin.now.R.id.toolbar;
                                    RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            com.zallalin.now.R.id.toolbar);
                                    if (toolbar != null) {
                                        binding = new FragMainRandomBinding((RelativeLayout) view, btnDrawer,
                                                btnRefresh, rv, tbRimg1, tbTitle, tbTitlearr, toolbar);
                                        // Registration happens only after binding succeeds. It is
                                        // paired with the unregister in onDestroyView, which keeps
                                        // the two balanced when the view is recreated.
                                        EventBus.getDefault().register(this);
                                        RelativeLayout root = getBinding().root;
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View view) {
        if (Intrinsics.areEqual(view, getBinding().btnDrawer)) {
            EventBus.getDefault().post(new MessBean<>(2, 0));
        } else {
            if (Intrinsics.areEqual(view, getBinding().tbRimg1)) {
                BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
                View dialogView = getLayoutInflater().inflate(com.zallalin.now.R.layout.dialog_random, null, false);
                // Uses the same lookup chain as onCreateView: id follows the row being checked so
                // that the error names the missing one.
                int id = com.zallalin.now.R.id.time1;
                TextView time1 = (TextView) ViewBindings.findChildViewById(dialogView, com.zallalin.now.R.id.time1);
                if (time1 != null) {
                    id = com.zallalin.now.R.id.time2;
                    TextView time2 = (TextView) ViewBindings.findChildViewById(dialogView,
                            com.zallalin.now.R.id.time2);
                    if (time2 != null) {
                        id = com.zallalin.now.R.id.time3;
                        TextView time3 = (TextView) ViewBindings.findChildViewById(dialogView,
                                com.zallalin.now.R.id.time3);
                        if (time3 != null) {
                            id = com.zallalin.now.R.id.time4;
                            TextView time4 = (TextView) ViewBindings.findChildViewById(dialogView,
                                    com.zallalin.now.R.id.time4);
                            if (time4 != null) {
                                id = com.zallalin.now.R.id.time5;
                                TextView time5 = (TextView) ViewBindings.findChildViewById(dialogView,
                                        com.zallalin.now.R.id.time5);
                                if (time5 != null) {
                                    id = com.zallalin.now.R.id.time6;
                                    TextView time6 = (TextView) ViewBindings.findChildViewById(dialogView,
                                            com.zallalin.now.R.id.time6);
                                    if (time6 != null) {
                                        id = com.zallalin.now.R.id.time7;
                                        TextView time7 = (TextView) ViewBindings.findChildViewById(dialogView,
                                                com.zallalin.now.R.id.time7);
                                        if (time7 != null) {
                                            id = com.zallalin.now.R.id.time8;
                                            TextView time8 = (TextView) ViewBindings.findChildViewById(dialogView,
                                                    com.zallalin.now.R.id.time8);
                                            if (time8 != null) {
                                                id = com.zallalin.now.R.id.time9;
                                                TextView time9 = (TextView) ViewBindings.findChildViewById(
                                                        dialogView, com.zallalin.now.R.id.time9);
                                                if (time9 != null) {
                                                    LinearLayout layout = (LinearLayout) dialogView;
                                                    // Only the row equal to timeOption gets
                                                    // bg_item_select; resource 0 clears the background
                                                    // of every other row.
                                                    time1.setBackgroundResource(timeOption == 1
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time2.setBackgroundResource(timeOption == 2
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time3.setBackgroundResource(timeOption == 3
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time4.setBackgroundResource(timeOption == 4
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time5.setBackgroundResource(timeOption == 5
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time6.setBackgroundResource(timeOption == 6
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time7.setBackgroundResource(timeOption == 7
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time8.setBackgroundResource(timeOption == 8
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time9.setBackgroundResource(timeOption == 9
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    // The same listener classes serve two rows each,
                                                    // told apart by the last argument: rows 1-4 pass 0
                                                    // and rows 6-9 pass 1. Row 5 uses a ClickDispatcher
                                                    // with code 10.
                                                    time1.setOnClickListener(new HalfHourWeekListener(this, dialog, 0));
                                                    time2.setOnClickListener(
                                                            new HalfDayFortnightListener(this, dialog, 0));
                                                    time3.setOnClickListener(new DayMonthListener(this, dialog, 0));
                                                    time4.setOnClickListener(new TwoDayResetListener(this, dialog, 0));
                                                    time5.setOnClickListener(new ClickDispatcher(this, 10, dialog));
                                                    time6.setOnClickListener(new HalfHourWeekListener(this, dialog, 1));
                                                    time7.setOnClickListener(
                                                            new HalfDayFortnightListener(this, dialog, 1));
                                                    time8.setOnClickListener(new DayMonthListener(this, dialog, 1));
                                                    time9.setOnClickListener(new TwoDayResetListener(this, dialog, 1));
                                                    dialog.setContentView(layout);
                                                    dialog.show();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            if (Intrinsics.areEqual(view, getBinding().tbTitle) || Intrinsics.areEqual(view, getBinding().tbTitlearr)) {
                showTreeDialog();
            }
        }
    }

    /**
     * Leaves selection mode in the UI by showing the refresh button again and setting the adapter
     * state to false.
     */
    public final void exitSelectMode() {
        getBinding().btnRefresh.setVisibility(View.VISIBLE);
        getRvAdapter().setState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessBean<Integer> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (16 != event.getType()) {
            if (3 == event.getType()) {
                getRvAdapter().setNoteStyle();
                getRvAdapter().notifyDataSetChanged();
                return;
            }
            if (event.getType() == 0 || 6 == event.getType()) {
                getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
                return;
            }
            if (4 == event.getType() || 5 == event.getType()) {
                getRvAdapter().setTagMap(getRandomViewModel().getTagMap());
                getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
                return;
            }
            if (15 != event.getType() || !getRvAdapter().getSelectMode()) {
                return;
            }
            switch (((Number) event.getData()).intValue()) {
                case 1:
                    {
                        RandomVM randomViewModel = getRandomViewModel();
                        ArrayList<KNoteBean> selected = getRvAdapter().getSelectedList();
                        Intrinsics.checkNotNullParameter(selected, "beas");
                        // Moves each selected note to the front of the list and pins it. Each note
                        // is inserted at index 0 in selection order, so the last selected note
                        // ends up first. For example, with notes [X,A,Y,B] and selection [A,B], A
                        // gives [A,X,Y,B], then B gives [B,A,X,Y].
                        Iterator<KNoteBean> iterator = selected.iterator();
                        MutableLiveData notes;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            notes = randomViewModel.notes;
                            if (!hasNext) {
                                break;
                            }
                            KNoteBean bean = iterator.next();
                            Object current = notes.getValue();
                            Intrinsics.checkNotNull(current);
                            ((ArrayList) current).remove(bean);
                            Object updated = notes.getValue();
                            Intrinsics.checkNotNull(updated);
                            ((ArrayList) updated).add(0, bean);
                            bean.setTopTime(System.currentTimeMillis());
                            bean.setTop(true);
                            randomViewModel.updateNote(bean);
                        }
                        // The list was changed in place, so the same list is posted again to
                        // notify observers.
                        notes.postValue(notes.getValue());
                        break;
                    }
                case 2:
                    {
                        RandomVM randomViewModel = getRandomViewModel();
                        ArrayList<KNoteBean> selected = getRvAdapter().getSelectedList();
                        Intrinsics.checkNotNullParameter(selected, "beas");
                        // Unpinning resets topTime to 0 and saves each note; the local order is
                        // left as it is until the next load.
                        for (KNoteBean bean : selected) {
                            bean.setTopTime(0L);
                            bean.setTop(false);
                            randomViewModel.updateNote(bean);
                        }
                        MutableLiveData notes = randomViewModel.notes;
                        notes.postValue(notes.getValue());
                        break;
                    }
                case 3:
                    {
                        androidx.fragment.app.FragmentActivity activity = requireActivity();
                        ArrayList<TypeBean> types = getRandomViewModel().getTypes();
                        ArrayList<BookBean> books = getRandomViewModel().getBooks();
                        // Runs only after a type is picked. It files the selected notes under that
                        // type, reloads, leaves selection mode and posts type 16. The case returns
                        // straight away, so selection mode stays on until the callback runs.
                        Callback2 callback = new Callback2() {
                            @Override
                            public final void onResult(Object o) {
                                TypeBean bean = (TypeBean) o;
                                Intrinsics.checkNotNullParameter(bean, "bean");
                                RandomFragment fragment = RandomFragment.this;
                                BaseViewModel baseViewModel = fragment.getRandomViewModel();
                                ArrayList<KNoteBean> selected = fragment.getRvAdapter().getSelectedList();
                                baseViewModel.insertNotesWithType(bean.getTypeId(), selected);
                                RandomVM randomViewModel = fragment.getRandomViewModel();
                                randomViewModel.loadRandomNotes(RandomFragment.selectedTypeId,
                                        RandomFragment.selectedBookId);
                                fragment.exitSelectMode();
                                EventBus.getDefault().post(new MessBean<>(16, 0));
                            }
                        };
                        new TypeSelectDialog(activity, types, books, 0, callback, false, 0, 0, 480).show();
                        return;
                    }
                case 4:
                    // Deleting breaks out of the switch, which leads to exitSelectMode below.
                    getRandomViewModel().deleteNotes(getRvAdapter().getSelectedList());
                    break;
                case 5:
                    getRvAdapter().selectAll(true);
                    return;
                case 6:
                    getRvAdapter().selectAll(false);
                    return;
                case 7:
                    {
                        ArrayList<KNoteBean> selected = getRvAdapter().getSelectedList();
                        // With nothing selected, merging does nothing and selection mode stays on.
                        if (selected.size() > 0) {
                            KNoteBean target = selected.get(0);
                            // Merging only works when every note has action 0 or 1.
                            int mergeable = target.getAction() != 0 && target.getAction() != 1 ? 0 : 1;
                            for (KNoteBean bean : selected) {
                                if (bean.getAction() != 0 && bean.getAction() != 1) {
                                    mergeable = 0;
                                }
                            }
                            if (mergeable == 0) {
                                Context context = requireContext();
                                String message = getString(com.zallalin.now.R.string.merge_fail);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.merge_fail)");
                                new MessageDialog(context, message).show();
                                return;
                            }
                            // The target is taken out of the list, so it is neither appended to
                            // itself nor deleted with the others.
                            selected.remove(0);
                            String merged = "";
                            for (KNoteBean bean : selected) {
                                // The separator depends on the target's action, not on each
                                // note's. With action 1, every note becomes a "### " heading
                                // followed by its content, and its cached media directories are
                                // moved under the target's collect id. Otherwise the title and
                                // content are joined on one line.
                                if (target.getAction() == 1) {
                                    merged = HttpMethods.newBuilderWithString(merged, "\n\n### ").append(bean.getTitle())
                                            .append('\n').append(bean.getContent()).toString();
                                    MediaPicker.renameCacheDirs(bean.getCollectId(), target.getCollectId());
                                    continue;
                                }
                                merged = HttpMethods.newBuilderWithString(merged, "\n\n").append(bean.getTitle()).append("  ")
                                        .append(bean.getContent()).toString();
                            }
                            // The merged text is appended after the target's existing content. The
                            // target is saved, the other notes are deleted, and then the list
                            // reloads.
                            target.setContent(target.getContent() + merged);
                            getRandomViewModel().updateNote(target);
                            getRandomViewModel().deleteNotes(selected);
                            getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
                            getRvAdapter().setState(false);
                            exitSelectMode();
                            EventBus eventBus = EventBus.getDefault();
                            Integer data = 0;
                            eventBus.post(new MessBean<>(16, data));
                        }
                        return;
                    }
                default:
                    return;
            }
        }
        // Reached for type 16 and for the pin, unpin and delete actions.
        exitSelectMode();
    }

    /** The folder picker of the title (the tree dialog's buttons rebuild it through this name). */
    public final LinearLayout createFilterLayout(BottomSheetDialog dialog) {
        return createTreeView(dialog);
    }

    /** 1 shows the notes as a staggered grid, anything else as a list (setting "rvlyType"). */
    public final void applyLayoutType(int type) {
        // Both managers are cached by their delegates, so switching back and forth reuses the same
        // instance for each type.
        getBinding().rv.setLayoutManager((RecyclerView.LayoutManager) (type == 1
                ? gridLayoutMangerDelegate.getValue(this, $$delegatedProperties[1])
                : linearLayoutManagerDelegate.getValue(this, $$delegatedProperties[2])));
    }

    public final RandomVM getRandomViewModel() {
        // The first call runs obtainViewModel through the lazy initializer.
        return (RandomVM) viewModel.getValue();
    }

    /** The random view model under the name the menu and picker callbacks use. */
    public final RandomVM getViewModel() {
        return getRandomViewModel();
    }

    /** The note list adapter under the name the menu and tag callbacks use. */
    public final SuperNoteAdapter getAdapter() {
        return getRvAdapter();
    }

    public final SuperNoteAdapter getRvAdapter() {
        // The first call builds the adapter from the notes list, so notes must hold a list by
        // then. In onViewCreated that first call is setListener.
        KProperty<Object> property = $$delegatedProperties[0];
        return (SuperNoteAdapter) rvAdapterDelegate.getValue(this, property);
    }

    public final FragMainRandomBinding getBinding() {
        // Throws UninitializedPropertyAccessException if it is called before onCreateView has set
        // binding.
        FragMainRandomBinding current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEventTwo(MessBean<String> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (22 == event.getType()) {
            BaseViewModel baseViewModel = getRandomViewModel();
            ArrayList<KNoteBean> selected = getRvAdapter().getSelectedList();
            baseViewModel.insertNotesWithHost(event.getData(), selected);
            SuperNoteAdapter adapter = getRvAdapter();
            HashMap<String, String> typeMap = getRandomViewModel().getTagMap();
            adapter.setTagMap(typeMap);
            getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
            exitSelectMode();
            EventBus.getDefault().post(new MessBean<>(16, 0));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes only this view's observers from the three LiveData, so the view model can
        // outlive the view without holding on to it.
        getRandomViewModel().layoutType.removeObservers(getViewLifecycleOwner());
        getRandomViewModel().notes.removeObservers(getViewLifecycleOwner());
        getRandomViewModel().cachedNotes.removeObservers(getViewLifecycleOwner());
        // Pairs with the register in onCreateView; unregistering here lets the next onCreateView
        // register again.
        EventBus.getDefault().unregister(this);
    }
}
