package com.zallalin.now.modules.main.random;

import I1II.iIi1_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import Lu4e28i.u4e28lu4e28;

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
import androidx.lifecycle.iIlLiL;
import androidx.recyclerview.widget.RecyclerView;

import application.BaseApplication;

import base.BaseFragment;
import app.base.BaseViewModel;

import listener.SelectCallback;

import clicks.ViewClickDispatcher;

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

import outline.AppOutlines;
import outline.StringOutlines;

import app.remind.AdapterRefreshAction;
import app.remind.ArrowResetDismissListener;
import app.remind.DayMonthListener;
import randomread.FullscreenRunnable;
import app.remind.HalfDayFortnightListener;
import app.remind.HalfHourWeekListener;
import randomread.LayoutTypeObserver;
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

/**
 * Note list for randomly picked notes. The picked range and the type and book filters are static,
 * so a recreated fragment reloads the same selection.
 */
public final class RandomFragment extends BaseFragment implements View.OnClickListener {
    // Start and end of the time range the random notes are picked from.
    public static long startTime;
    /**
     * Property descriptors handed to the delegates: index 0 is the adapter, 1 the staggered grid
     * manager and 2 the linear manager.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * A value of -1 for the type or book id means no type or book was chosen.
     */
    public static int selectedTypeId;
    public static int selectedBookId;
    public static String title;
    public static int selectedTimeIndex;
    public static long lastOpenTime;
    public FragMainRandomBinding binding;
    public final kotlin.Lazy viewModel;
    public final AutoCleanAdapterDelegate rvAdapterDelegate;
    public final AutoCleanStaggeredDelegate gridLayoutMangerDelegate;
    public final AutoCleanLinearDelegate linearLayoutManagerDelegate;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl rvAdapterProperty = new PropertyReference1Impl(RandomFragment.class, "rvAdapter",
                "getRvAdapter()Lcom/zallalin/now/adapter/SuperNoteAdapter;");
        properties[0] = rvAdapterProperty;
        properties[1] = new PropertyReference1Impl(RandomFragment.class, "gridLayoutManger",
                "getGridLayoutManger()Landroidx/recyclerview/widget/StaggeredGridLayoutManager;");
        properties[2] = new PropertyReference1Impl(RandomFragment.class, "linearLayoutManager",
                "getLinearLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;");
        $$delegatedProperties = properties;
        Companion = new Companion();
        selectedTypeId = -1;
        selectedBookId = -1;
        title = AppOutlines.getString(BaseApplication.instance, com.zallalin.now.R.string.random_read,
                "BaseApplication.instance\u2026ing(R.string.random_read)");
        // Option 9 starts out selected, and it matches the time9 row in the time dialog.
        selectedTimeIndex = 9;
        // The default end of the range is the moment this class is loaded, so it never moves
        // forward on its own.
        lastOpenTime = System.currentTimeMillis();
    }

    public RandomFragment() {
        final class ViewModelInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return (RandomVM) RandomFragment.this.getViewModel(RandomVM.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        // The view model is created lazily on first use, so it is only looked up once the fragment
        // can supply it.
        viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
        AdapterFactory adapterFactory = new AdapterFactory(this);
        rvAdapterDelegate = new AutoCleanAdapterDelegate(this, adapterFactory);
        gridLayoutMangerDelegate = new AutoCleanStaggeredDelegate(this, StaggeredLayoutFactory.INSTANCE);
        LinearLayoutManagerFactory linearFactory = new LinearLayoutManagerFactory(this);
        linearLayoutManagerDelegate = new AutoCleanLinearDelegate(this, linearFactory);
    }

    public static final class Companion {
        public static void setTitle(String title) {
            Intrinsics.Ilil(title, "<set-?>");
            RandomFragment.title = title;
        }
    }

    /**
     * Shows the type and book tree in a bottom sheet that cannot be dragged. It turns the title
     * arrow to 180 degrees while the sheet is open.
     */
    public final void showTreeDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(IIi丨丨I());
        dialog.draggable = false;
        DialogTreeBinding treeBinding = DialogTreeBinding.inflate(L丨1丨1丨I());
        u4e28lu4e28 treeViewRef = new u4e28lu4e28<>();
        // A holder keeps the tree view, so the button listeners that were built first can still
        // reach it.
        treeViewRef.Ilil = createTreeView(dialog);
        ((TextView) treeBinding.leftButton)
                .setOnClickListener(new TreeClickListener(treeBinding, treeViewRef, this, dialog, 1));
        ((TextView) treeBinding.rightButton)
                .setOnClickListener(new TreeViewClickListener(treeBinding, treeViewRef, this, dialog, 1));
        DialogClickListener actionListener = new DialogClickListener(treeBinding, treeViewRef, this, dialog, 2);
        treeBinding.actionButton.setOnClickListener(actionListener);
        ViewGroup root = (FrameLayout) treeBinding.root;
        // Index 0 places the tree below the buttons already in the root.
        root.addView((View) treeViewRef.Ilil, 0);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new ArrowResetDismissListener(this));
        dialog.show();
        getBinding().tbTitlearr.animate().rotation(180.0F).setDuration(300L).start();
    }

    // The "tree_type" setting selects which statistic view is shown in the tree dialog.
    public final LinearLayout createTreeView(BottomSheetDialog dialog) {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        LinearLayout layout;
        if (AppOutlines.getInt(AppSettings.instance, "tree_type", 0) == 0) {
            androidx.fragment.app.I11li1_2 activity = LlIl丨();
            int width = ViewBindings.getScreenWidth(LlIl丨()) * 7 / 8;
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
            if (AppOutlines.getInt(AppSettings.instance, "tree_type", 0) == 1) {
                androidx.fragment.app.I11li1_2 activity = LlIl丨();
                int width = ViewBindings.getScreenWidth(LlIl丨()) * 7 / 8;
                ArrayList<TypeBean> types = getRandomViewModel().getTypes();
                ArrayList<BookBean> books = getRandomViewModel().getBooks();
                ArrayList<Integer> expandedIds = getRandomViewModel().getExpandedIds();
                SelectTypeDialogCallback typeCallback = new SelectTypeDialogCallback(this, dialog);
                SelectBookFromListCallback bookCallback = new SelectBookFromListCallback(this, dialog);
                layout = new TreeStatisticView(width, activity, typeCallback, bookCallback, types, books, expandedIds,
                        false);
            } else {
                androidx.fragment.app.I11li1_2 activity = LlIl丨();
                int width = ViewBindings.getScreenWidth(LlIl丨()) * 7 / 8;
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
        Intrinsics.Ilil(view, "view");
        AppConfig.FloatCopyController.setup(LlIl丨(), null, new TransparentBackgroundCallback(this));
        View[] views = new View[4];
        ImageView btnDrawer = getBinding().btnDrawer;
        Intrinsics.I丨L(btnDrawer, "binding.btnDrawer");
        views[0] = btnDrawer;
        ImageView tbRimg1 = getBinding().tbRimg1;
        Intrinsics.I丨L(tbRimg1, "binding.tbRimg1");
        views[1] = tbRimg1;
        TextView tbTitle = getBinding().tbTitle;
        Intrinsics.I丨L(tbTitle, "binding.tbTitle");
        views[2] = tbTitle;
        ImageView tbTitlearr = getBinding().tbTitlearr;
        Intrinsics.I丨L(tbTitlearr, "binding.tbTitlearr");
        views[3] = tbTitlearr;
        ViewUtils.setOnClickListener(ViewBindings.listOf(views), this);
        getBinding().tbTitle.setText(title);
        FragMainRandomBinding currentBinding = getBinding();
        int currentTextColor = getBinding().tbTitle.getCurrentTextColor();
        currentBinding.btnDrawer.setColorFilter(currentTextColor);
        // Orientation 2 is landscape, and there the drawer button is hidden.
        if (lIi丨I().getConfiguration().orientation == 2) {
            getBinding().btnDrawer.setVisibility(View.GONE);
        }
        getRvAdapter().itemListener = new FullscreenRunnable(this);
        // A flag shared with the refresh action so it can tell the first notes delivery apart from
        // later ones.
        Lu4e28i.I11li1_2 isFirst = new Lu4e28i.I11li1_2();
        isFirst.Ilil = true;
        LiveData notesData = getRandomViewModel().notes;
        androidx.fragment.app.lu4e28liiI1_2 owner = lI丨lii();
        AdapterRefreshAction refreshAction = new AdapterRefreshAction(isFirst, this);
        notesData.Ilil(owner, new LiveDataObserver(refreshAction));
        FragMainRandomBinding adapterBinding = getBinding();
        SuperNoteAdapter adapter = getRvAdapter();
        adapterBinding.rv.setAdapter(adapter);
        FragMainRandomBinding animatorBinding = getBinding();
        androidx.recyclerview.widget.I1I_2 itemAnimator = new androidx.recyclerview.widget.I1I_2();
        animatorBinding.rv.setItemAnimator(itemAnimator);
        FragMainRandomBinding decorationBinding = getBinding();
        // The item spacing is 5 dp turned into pixels, for example 15 px at density 3.0.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) (5
                * IIi丨丨I().getResources().getDisplayMetrics().density));
        decorationBinding.rv.addItemDecoration(spacingItemDecoration);
        RandomVM randomViewModel = getRandomViewModel();
        iIlLiL<Integer> layoutType = randomViewModel.layoutType;
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.ILil(AppSettings.instance);
        // The saved layout type is set before its observer is attached, so the observer receives
        // it as the current value.
        layoutType.ILL(MMKV.ILil().getInt("rvlyType", 0));
        Object notes = randomViewModel.notes.I丨L();
        Intrinsics.ILil(notes);
        ((ArrayList) notes).clear();
        Object cachedNotes = randomViewModel.cachedNotes.I丨L();
        Intrinsics.ILil(cachedNotes);
        ((ArrayList) cachedNotes).clear();
        getRvAdapter().typeMap = getRandomViewModel().getTypeMap();
        getRvAdapter().randomMode = true;
        LiveData layoutTypeData = getRandomViewModel().layoutType;
        androidx.fragment.app.lu4e28liiI1_2 layoutOwner = lI丨lii();
        LayoutTypeObserver layoutTypeObserver = new LayoutTypeObserver(this);
        layoutTypeData.Ilil(layoutOwner, new LiveDataObserver(layoutTypeObserver));
        RandomVM rangeViewModel = getRandomViewModel();
        // The static range is copied into the view model before loading, because the load reads it
        // from there.
        long start = startTime;
        long end = RandomFragment.lastOpenTime;
        rangeViewModel.startTime = start;
        rangeViewModel.endTime = end;
        getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
        FragMainRandomBinding refreshBinding = getBinding();
        ViewClickDispatcher refreshListener = new ViewClickDispatcher(12, this);
        refreshBinding.btnRefresh.setOnClickListener(refreshListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.Ilil(inflater, "inflater");
        // Builds the binding by hand and fails with the name of the first required view that is
        // missing.
        View view = L丨1丨1丨I().inflate(com.zallalin.now.R.layout.frag_main_random, null, false);
        int id = com.zallalin.now.R.id.btn_drawer;
        ImageView btnDrawer = (ImageView) ViewBindings.findChildViewById(view, com.zallalin.now.R.id.btn_drawer);
        if (btnDrawer != null) {
            id = com.zallalin.now.R.id.btn_refresh;
            FloatingActionButton btnRefresh = (FloatingActionButton) ViewBindings.findChildViewById(view,
                    com.zallalin.now.R.id.btn_refresh);
            if (btnRefresh != null) {
                id = com.zallalin.now.R.id.ly_menus;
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
                                        // Registers with the event bus here, and the last method
                                        // unregisters it when the view is torn down.
                                        EventBus.ILil().L丨1丨1丨I(this);
                                        RelativeLayout root = getBinding().root;
                                        Intrinsics.I丨L(root, "binding.root");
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
        // The drawer button posts event type 2 and lets another receiver handle it.
        if (Intrinsics.IL1Iii(view, getBinding().btnDrawer)) {
            EventBus.ILil().Ilil(new MessBean<>(2, 0));
        } else {
            if (Intrinsics.IL1Iii(view, getBinding().tbRimg1)) {
                BottomSheetDialog dialog = new BottomSheetDialog(IIi丨丨I());
                // Opens the time range picker. Rows 1 to 9 map to timeOption values 1 to 9, and
                // only the current one is highlighted.
                View dialogView = L丨1丨1丨I().inflate(com.zallalin.now.R.layout.dialog_random, null, false);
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
                                                    time1.setBackgroundResource(selectedTimeIndex == 1
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time2.setBackgroundResource(selectedTimeIndex == 2
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time3.setBackgroundResource(selectedTimeIndex == 3
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time4.setBackgroundResource(selectedTimeIndex == 4
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time5.setBackgroundResource(selectedTimeIndex == 5
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time6.setBackgroundResource(selectedTimeIndex == 6
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time7.setBackgroundResource(selectedTimeIndex == 7
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time8.setBackgroundResource(selectedTimeIndex == 8
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    time9.setBackgroundResource(selectedTimeIndex == 9
                                                            ? com.zallalin.now.R.drawable.bg_item_select : 0);
                                                    // Each listener class handles two rows, and the last
                                                    // argument chooses which one, for example 0 for
                                                    // time1 and 1 for time6. Row 5 uses its own
                                                    // dispatcher with code 10.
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
            if (Intrinsics.IL1Iii(view, getBinding().tbTitle) || Intrinsics.IL1Iii(view, getBinding().tbTitlearr)) {
                showTreeDialog();
            }
        }
    }

    public final void exitSelectMode() {
        getBinding().btnRefresh.setVisibility(View.VISIBLE);
        getRvAdapter().setState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessBean<Integer> event) {
        Intrinsics.Ilil(event, "event");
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
                getRvAdapter().typeMap = getRandomViewModel().getTypeMap();
                getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
                return;
            }
            // Select actions are ignored unless the adapter is in select mode.
            if (15 != event.getType() || !getRvAdapter().selectMode) {
                return;
            }
            switch (((Number) event.getData()).intValue()) {
                // Pins the selected notes: each one moves to the top of the list and gets the
                // current time as its pin time. Then the list is posted once.
                case 1:
                    {
                        RandomVM randomViewModel = getRandomViewModel();
                        ArrayList<KNoteBean> selected = getRvAdapter().selectedList;
                        Intrinsics.Ilil(selected, "beas");
                        Iterator<KNoteBean> iterator = selected.iterator();
                        iIlLiL notes;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            notes = randomViewModel.notes;
                            if (!hasNext) {
                                break;
                            }
                            KNoteBean bean = iterator.next();
                            Object current = notes.I丨L();
                            Intrinsics.ILil(current);
                            ((ArrayList) current).remove(bean);
                            Object updated = notes.I丨L();
                            Intrinsics.ILil(updated);
                            ((ArrayList) updated).add(0, bean);
                            bean.setTopTime(System.currentTimeMillis());
                            bean.setTop(true);
                            randomViewModel.updateNote(bean);
                        }
                        notes.Ll丨1(notes.I丨L());
                        break;
                    }
                // Unpins the selected notes by clearing both the flag and the pin time. The order
                // of the list does not change.
                case 2:
                    {
                        RandomVM randomViewModel = getRandomViewModel();
                        ArrayList<KNoteBean> selected = getRvAdapter().selectedList;
                        Intrinsics.Ilil(selected, "beas");
                        for (KNoteBean bean : selected) {
                            bean.setTopTime(0L);
                            bean.setTop(false);
                            randomViewModel.updateNote(bean);
                        }
                        iIlLiL notes = randomViewModel.notes;
                        notes.Ll丨1(notes.I丨L());
                        break;
                    }
                case 3:
                    {
                        androidx.fragment.app.I11li1_2 activity = LlIl丨();
                        ArrayList<TypeBean> types = getRandomViewModel().getTypes();
                        ArrayList<BookBean> books = getRandomViewModel().getBooks();
                        SelectCallback callback = new SelectCallback() {
                            @Override
                            public final void onSelect(Object o) {
                                TypeBean bean = (TypeBean) o;
                                Intrinsics.Ilil(bean, "bean");
                                RandomFragment fragment = RandomFragment.this;
                                BaseViewModel baseViewModel = fragment.getRandomViewModel();
                                ArrayList<KNoteBean> selected = fragment.getRvAdapter().selectedList;
                                baseViewModel.moveToType(bean.getTypeId(), selected);
                                RandomVM randomViewModel = fragment.getRandomViewModel();
                                randomViewModel.loadRandomNotes(RandomFragment.selectedTypeId,
                                        RandomFragment.selectedBookId);
                                fragment.exitSelectMode();
                                // Event 16 makes every subscriber leave select mode, this fragment
                                // included.
                                EventBus.ILil().Ilil(new MessBean<>(16, 0));
                            }
                        };
                        // Returns without leaving select mode, which happens only after a type is
                        // picked.
                        new TypeSelectDialog(activity, types, books, 0, callback, false, 0, 0, 480).open();
                        return;
                    }
                case 4:
                    getRandomViewModel().deleteNotes(getRvAdapter().selectedList);
                    // Breaks, unlike the other cases, so it falls to exitSelectMode at the end of
                    // the method.
                    break;
                case 5:
                    getRvAdapter().selectAll(true);
                    return;
                case 6:
                    getRvAdapter().selectAll(false);
                    return;
                case 7:
                    {
                        ArrayList<KNoteBean> selected = getRvAdapter().selectedList;
                        if (selected.size() > 0) {
                            KNoteBean target = selected.get(0);
                            // Merging only works when every note has action 0 or 1.
                            int mergeable = target.getAction() != 0 && target.getAction() != 1 ? 0 : 1;
                            // This removes the target from the adapter's own selected list, so the
                            // deletion below leaves the target alone.
                            selected.remove(0);
                            String merged = "";
                            for (KNoteBean bean : selected) {
                                if (bean.getAction() != 0 && bean.getAction() != 1) {
                                    mergeable = 0;
                                }
                                // For a target with action 1, each note becomes a "### " heading
                                // followed by its content, and its collect data moves to the
                                // target. Otherwise the title and content are joined on one line.
                                if (target.getAction() == 1) {
                                    merged = StringOutlines.newBuilder(merged, "\n\n### ").append(bean.getTitle())
                                            .append('\n').append(bean.getContent()).toString();
                                    MediaPicker.moveCollect(bean.getCollectId(), target.getCollectId());
                                    continue;
                                }
                                merged = StringOutlines.newBuilder(merged, "\n\n").append(bean.getTitle()).append("  ")
                                        .append(bean.getContent()).toString();
                            }
                            // The failure is only checked after the loop. By then the collect
                            // moves for earlier notes have already run and the target is gone from
                            // the selection.
                            if (mergeable == 0) {
                                Context context = IIi丨丨I();
                                String message = getString(com.zallalin.now.R.string.merge_fail);
                                Intrinsics.I丨L(message, "getString(R.string.merge_fail)");
                                new MessageDialog(context, message).show();
                                return;
                            }
                            target.setContent(target.getContent() + merged);
                            getRandomViewModel().updateNote(target);
                            getRandomViewModel().deleteNotes(selected);
                            getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
                            getRvAdapter().setState(false);
                            exitSelectMode();
                            EventBus eventBus = EventBus.ILil();
                            Integer data = 0;
                            eventBus.Ilil(new MessBean<>(16, data));
                        }
                        return;
                    }
                default:
                    return;
            }
        }
        exitSelectMode();
    }

    public final RandomVM getRandomViewModel() {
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
        KProperty<Object> property = $$delegatedProperties[0];
        return (SuperNoteAdapter) rvAdapterDelegate.getValue(this, property);
    }

    /**
     * Throws if it is read before onCreateView or after the binding was cleared.
     */
    public final FragMainRandomBinding getBinding() {
        FragMainRandomBinding current = binding;
        if (current == null) {
            Intrinsics.L丨1丨1丨I("binding");
            throw null;
        }
        return current;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEventTwo(MessBean<String> event) {
        Intrinsics.Ilil(event, "event");
        if (22 == event.getType()) {
            BaseViewModel baseViewModel = getRandomViewModel();
            ArrayList<KNoteBean> selected = getRvAdapter().selectedList;
            baseViewModel.moveToGroup(event.getData(), selected);
            SuperNoteAdapter adapter = getRvAdapter();
            HashMap<String, String> typeMap = getRandomViewModel().getTypeMap();
            adapter.typeMap = typeMap;
            getRandomViewModel().loadRandomNotes(selectedTypeId, selectedBookId);
            exitSelectMode();
            EventBus.ILil().Ilil(new MessBean<>(16, 0));
        }
    }

    @Override
    public final void 丨丨丨1丨() {
        l1IIi1丨 = true;
        getRandomViewModel().layoutType.丨il(lI丨lii());
        getRandomViewModel().notes.丨il(lI丨lii());
        getRandomViewModel().cachedNotes.丨il(lI丨lii());
        EventBus.ILil().ILL(this);
    }
}
