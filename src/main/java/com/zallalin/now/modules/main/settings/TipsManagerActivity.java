/*
 * A settings screen that shows tip types as expandable groups, with their tips as children, and
 * lets the user rename, delete, reorder, move and add them. loadData reads both tables and fills
 * the shared bookItems list, from which the BookManagerAdapter is built. The adapter reports
 * clicks through three Callback fields, passing an int array whose first element picks the action.
 * Each change is written to the database first. The screen is then refreshed, either by reloading
 * everything and calling notifyDataSetChanged, or by swapping in memory and calling
 * notifyItemMoved. setupViews must assign bookItems and call loadData before anything reads the
 * lists, because the getters throw while their fields are null.
 */
package com.zallalin.now.modules.main.settings;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zallalin.now.R;
import com.zallalin.now.base.BaseBindingDialog;
import com.zallalin.now.bean.TipBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.bean.TypeItem;
import com.zallalin.now.databinding.ActTipManagerBinding;
import com.zallalin.now.databinding.TipEditDialogBinding;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.db.LogDao;
import com.zallalin.now.db.TipDao;
import com.zallalin.now.db.TypeDao;
import com.zallalin.now.dialog.TipEditDialog;
import com.zallalin.now.dialog.TypeSelectDialog;
import com.zallalin.now.interfaces.Callback;
import com.zallalin.now.modules.adapter.BookManagerAdapter;
import com.zallalin.now.utils.dialog.DismissClickListener;
import com.zallalin.now.utils.dialog.FieldSaveClickListener;
import com.zallalin.now.utils.dialog.NegativeClickListener;
import com.zallalin.now.utils.dialog.NeutralClickListener;
import com.zallalin.now.utils.dialog.PositiveClickListener;
import com.zallalin.now.weight.expandablerecyclerview.ExpandableRecyclerView;
import com.zallalin.now.widget.ListItemDecoration;
import com.zallalin.now.widget.animator.ExpandableItemAnimator;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields and helpers are public so that package classes such as BookRenameCallback and
 * TipSaveCallback can use the DAOs, reload data and refresh the adapter.
 */
public final class TipsManagerActivity extends ViewBindingActivity {
    public static final int INITIAL_POSITION;
    /**
     * Despite its name, this holds every TipBean row. loadData replaces it with a fresh list on
     * each call, so anything added to it lasts only until the next reload.
     */
    public ArrayList<TipBean> typelist;
    /**
     * Every TypeBean row in the order typeDao.getAll returns them; new type ids and orders are
     * derived from it.
     */
    public ArrayList<TypeBean> booklist;
    /**
     * Holds one TypeItem per type, in booklist order. loadData clears and refills this same list
     * object instead of creating a new one.
     */
    public ArrayList<TypeItem> bookItems;
    public BookManagerAdapter bookadapter;
    /**
     * The three DAOs come from the AppDataBase instance when the activity object is constructed.
     */
    public TipDao tipDao = AppDataBase.getInstance().tipDao();
    public TypeDao typeDao = AppDataBase.getInstance().typeDao();
    public LogDao logDao = AppDataBase.getInstance().logDao();

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup content = getBaseBinding().content;
        // The view is inflated against the content container so it gets its layout params, but it
        // is not attached, because it is added explicitly on the next line.
        View view = layoutInflater.inflate(R.layout.act_tip_manager, content, false);
        content.addView(view);
        ExpandableRecyclerView recyclerView = (ExpandableRecyclerView) view.findViewById(R.id.rv_tipmanager);
        // The binding is built by hand, so a layout without rv_tipmanager fails here with an
        // exception that names the missing id.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv_tipmanager);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ActTipManagerBinding binding = new ActTipManagerBinding((LinearLayout) view, recyclerView);
        return binding;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // bookItems must be non-null before loadData runs, because loadData clears it through
        // getBookItems, which throws on null.
        ArrayList<TypeItem> list = new ArrayList<>();
        bookItems = list;
        loadData();
        ArrayList<TypeItem> items = getBookItems();
        // The adapter is created after loadData so that it starts with the loaded groups.
        BookManagerAdapter adapter = new BookManagerAdapter(items);
        bookadapter = adapter;
        BookManagerAdapter childAdapter = getBookadapter();
        // positions: [0] action, [1] group index, [2] child index
        Callback childListener = new Callback() {
            @Override
            public void onResult(Object o) {
                int[] positions = (int[]) o;
                // Action 0 opens the editor for the tapped tip, then posts a TipEditTask on the
                // list after 200 ms.
                if (positions[0] == 0) {
                    TipsManagerActivity activity = TipsManagerActivity.this;
                    TypeBean bookBean = activity.getBookItems().get(positions[1]).getBookBean();
                    Object item = TipsManagerActivity.this.getBookItems().get(positions[1]).getList().get(positions[2]);
                    activity.showVoiceEditor(false, bookBean, (TipBean) item);
                    ViewGroup recyclerView = ((ActTipManagerBinding) TipsManagerActivity.this.getBinding()).rvTipmanager;
                    TipsManagerActivity activity1 = TipsManagerActivity.this;
                    recyclerView.postDelayed(new TipEditTask(activity1), 200L);
                } else if (positions[0] == 1) {
                    Activity activity = TipsManagerActivity.this;
                    String title = activity.getString(R.string.warm_hint);
                    String format = TipsManagerActivity.this.getString(R.string.delete_type);
                    String message = String.format(format, ((TipBean) TipsManagerActivity.this.getBookItems().get(positions[1])
                            .getList().get(positions[2])).getTypeName());
                    String[] buttons = new String[2];
                    String deleteText = TipsManagerActivity.this.getString(R.string.delete);
                    buttons[0] = deleteText;
                    String cancelText = TipsManagerActivity.this.getString(R.string.cancel);
                    buttons[1] = cancelText;
                    ArrayList<String> list = CollectionsKt.arrayListOf(buttons);
                    DeleteTipAction positive = new DeleteTipAction(TipsManagerActivity.this, positions);
                    DeleteTipNegativeAction negative = DeleteTipNegativeAction.INSTANCE;
                    DeleteTipNeutralAction neutral = DeleteTipNeutralAction.INSTANCE;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton((CharSequence) list.get(0), new PositiveClickListener(positive));
                    // Buttons are added by label count: the first label is positive, the second
                    // negative and the third neutral. Two labels are given here, so positive and
                    // negative are set.
                    if (list.size() > 1) {
                        builder.setNegativeButton((CharSequence) list.get(1), new NegativeClickListener(negative));
                    }
                    if (list.size() > 2) {
                        builder.setNeutralButton((CharSequence) list.get(2), new NeutralClickListener(neutral));
                    }
                    builder.show();
                } else {
                    ViewGroup recyclerView;
                    Runnable runnable;
                    // Action 2 moves a tip up within its group, and the first child returns at
                    // once. The two tips swap their order values, both rows are saved, and the
                    // list entries swap. For example, child 2 with order 7 and child 1 with order
                    // 5 end as child 1 with order 5 and child 2 with order 7, so the list stays in
                    // ascending order.
                    if (positions[0] == 2) {
                        if (positions[2] <= 0) {
                            return;
                        }
                        Object item = TipsManagerActivity.this.getBookItems().get(positions[1]).getList().get(positions[2]);
                        TipBean bean = (TipBean) item;
                        Object previous = TipsManagerActivity.this.getBookItems().get(positions[1]).getList().get(positions[2] - 1);
                        TipBean bean1 = (TipBean) previous;
                        int order = bean.getOrder();
                        bean.setOrder(bean1.getOrder());
                        bean1.setOrder(order);
                        TipsManagerActivity.this.tipDao.update(bean);
                        TipsManagerActivity.this.tipDao.update(bean1);
                        Collections.swap(TipsManagerActivity.this.getBookItems().get(positions[1]).getList(), positions[2],
                                positions[2] - 1);
                        // The flat position is looked up with the child's old index, so the row
                        // moves from there to the row above. No move is reported when the adapter
                        // returns null.
                        Integer position = TipsManagerActivity.this.getBookadapter().getFlatPosition(positions[1], positions[2]);
                        if (position != null) {
                            TipsManagerActivity activity = TipsManagerActivity.this;
                            int intValue = position.intValue();
                            RecyclerView.Adapter adapter = activity.getBookadapter();
                            int i = position.intValue() - 1;
                            adapter.notifyItemMoved(intValue, i);
                        }
                        recyclerView = ((ActTipManagerBinding) TipsManagerActivity.this.getBinding()).rvTipmanager;
                        TipsManagerActivity activity = TipsManagerActivity.this;
                        runnable = new TipMoveUpTask(activity);
                    } else {
                        // Action 4 opens a TypeSelectDialog over all types, and MoveTipAction gets
                        // the positions. Any action code other than 0 to 4 does nothing.
                        if (positions[0] != 3) {
                            if (positions[0] == 4) {
                                BaseBindingDialog dialog = new TypeSelectDialog(TipsManagerActivity.this.getBooklist(),
                                        new MoveTipAction(TipsManagerActivity.this, positions));
                                FragmentManager fragmentManager = TipsManagerActivity.this.getSupportFragmentManager();
                                dialog.show(fragmentManager);
                            }
                            return;
                        }
                        int size = TipsManagerActivity.this.getBookItems().get(positions[1]).getList().size();
                        // The last child cannot move down: with 3 children, index 2 returns here.
                        // The steps below mirror the move up, using the next child.
                        if (positions[2] >= size - 1) {
                            return;
                        }
                        Object item = TipsManagerActivity.this.getBookItems().get(positions[1]).getList().get(positions[2]);
                        TipBean bean = (TipBean) item;
                        Object next = TipsManagerActivity.this.getBookItems().get(positions[1]).getList().get(positions[2] + 1);
                        TipBean bean1 = (TipBean) next;
                        int order = bean.getOrder();
                        bean.setOrder(bean1.getOrder());
                        bean1.setOrder(order);
                        TipsManagerActivity.this.tipDao.update(bean);
                        TipsManagerActivity.this.tipDao.update(bean1);
                        Collections.swap(TipsManagerActivity.this.getBookItems().get(positions[1]).getList(), positions[2],
                                positions[2] + 1);
                        Integer position = TipsManagerActivity.this.getBookadapter().getFlatPosition(positions[1], positions[2]);
                        if (position != null) {
                            TipsManagerActivity activity = TipsManagerActivity.this;
                            int intValue = position.intValue();
                            RecyclerView.Adapter adapter = activity.getBookadapter();
                            int i = position.intValue() + 1;
                            adapter.notifyItemMoved(intValue, i);
                        }
                        recyclerView = ((ActTipManagerBinding) TipsManagerActivity.this.getBinding()).rvTipmanager;
                        TipsManagerActivity activity = TipsManagerActivity.this;
                        runnable = new TipMoveDownTask(activity);
                    }
                    // Both reorder branches post their task 500 ms after the move is reported to
                    // the adapter.
                    recyclerView.postDelayed(runnable, 500L);
                }
            }
        };
        childAdapter.childListener = childListener;
        BookManagerAdapter groupAdapter = getBookadapter();
        // positions: [0] action, [1] group index
        Callback groupListener = new Callback() {
            @Override
            public void onResult(Object o) {
                int[] positions = (int[]) o;
                // Action 0 opens the name dialog for the group's type, then posts a TypeRenameTask
                // after 200 ms.
                if (positions[0] == 0) {
                    TipsManagerActivity activity = TipsManagerActivity.this;
                    activity.showRenameDialog(activity.getBookItems().get(positions[1]).getBookBean());
                    ViewGroup recyclerView = ((ActTipManagerBinding) TipsManagerActivity.this.getBinding()).rvTipmanager;
                    TipsManagerActivity activity1 = TipsManagerActivity.this;
                    recyclerView.postDelayed(new TypeRenameTask(activity1), 200L);
                } else if (positions[0] == 1) {
                    Activity activity = TipsManagerActivity.this;
                    String title = activity.getString(R.string.warm_hint);
                    String format = TipsManagerActivity.this.getString(R.string.delete_type);
                    String message = String.format(format, TipsManagerActivity.this.getBookItems().get(positions[1])
                            .getBookBean().getBookName());
                    String[] buttons = new String[2];
                    String deleteText = TipsManagerActivity.this.getString(R.string.delete);
                    buttons[0] = deleteText;
                    String cancelText = TipsManagerActivity.this.getString(R.string.cancel);
                    buttons[1] = cancelText;
                    ArrayList<String> list = CollectionsKt.arrayListOf(buttons);
                    DeleteTypeAction positive = new DeleteTypeAction(TipsManagerActivity.this, positions);
                    DeleteTypeNegativeAction negative = DeleteTypeNegativeAction.INSTANCE;
                    DeleteTypeNeutralAction neutral = DeleteTypeNeutralAction.INSTANCE;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton((CharSequence) list.get(0), new PositiveClickListener(positive));
                    if (list.size() > 1) {
                        builder.setNegativeButton((CharSequence) list.get(1), new NegativeClickListener(negative));
                    }
                    if (list.size() > 2) {
                        builder.setNeutralButton((CharSequence) list.get(2), new NeutralClickListener(neutral));
                    }
                    builder.show();
                } else {
                    ViewGroup recyclerView;
                    Runnable runnable;
                    if (positions[0] == 2) {
                        // Group moves collapse every group first, then post the up or down task
                        // with the positions after 200 ms. Codes other than 0 to 3 return.
                        TipsManagerActivity.this.getBookadapter().collapseAll();
                        recyclerView = ((ActTipManagerBinding) TipsManagerActivity.this.getBinding()).rvTipmanager;
                        TipsManagerActivity activity = TipsManagerActivity.this;
                        runnable = new TypeMoveUpTask(positions, activity);
                    } else {
                        if (positions[0] != 3) {
                            return;
                        }
                        TipsManagerActivity.this.getBookadapter().collapseAll();
                        recyclerView = ((ActTipManagerBinding) TipsManagerActivity.this.getBinding()).rvTipmanager;
                        TipsManagerActivity activity = TipsManagerActivity.this;
                        runnable = new TypeMoveDownTask(positions, activity);
                    }
                    recyclerView.postDelayed(runnable, 200L);
                }
            }
        };
        groupAdapter.groupListener = groupListener;
        BookManagerAdapter addAdapter = getBookadapter();
        Callback addListener = new Callback() {
            @Override
            public void onResult(Object o) {
                ((Boolean) o).booleanValue();
                // The unboxed flag has no effect on the outcome, because the not_add_tip text is
                // passed on in every case.
                Activity activity = TipsManagerActivity.this;
                String string = activity.getString(R.string.not_add_tip);
                g.d.a.b.u.d_2.A0(activity, string);
            }
        };
        addAdapter.addListener = addListener;
        ExpandableRecyclerView recyclerView = ((ActTipManagerBinding) getBinding()).rvTipmanager;
        // The list uses a vertical LinearLayoutManager, the expandable animator and
        // ListItemDecoration, and is then given the adapter built above.
        recyclerView.setItemAnimator(new ExpandableItemAnimator(recyclerView, 0L, true, 2));
        recyclerView.addItemDecoration(new ListItemDecoration());
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((ActTipManagerBinding) getBinding()).rvTipmanager.setAdapter(getBookadapter());
        // The title bar shows the right-hand button, and TitleActionClickListener handles its
        // clicks.
        getBaseBinding().rightLayout.setVisibility(View.VISIBLE);
        getBaseBinding().titleText.setText(getString(R.string.tip_manager));
        getBaseBinding().rightButton.setVisibility(View.VISIBLE);
        getBaseBinding().rightButton.setOnClickListener(new TitleActionClickListener(this));
    }

    /**
     * Rebuilds the groups from scratch. For each type it scans every tip and keeps those whose
     * bookId equals the type's bookId, so the cost is types times tips. For example, type A (id 1)
     * and type B (id 2) with tips t1 (book 1), t2 (book 2) and t3 (book 1) give A:[t1, t3] and
     * B:[t2]. A type without tips gets an empty group, and a tip whose bookId matches no type
     * shows in no group.
     */
    public final void loadData() {
        getBookItems().clear();
        // getAll must return ArrayList instances, or these casts throw ClassCastException.
        ArrayList<TipBean> tips = (ArrayList) tipDao.getAll();
        typelist = tips;
        ArrayList<TypeBean> books = (ArrayList) typeDao.getAll();
        booklist = books;
        for (TypeBean book : getBooklist()) {
            ArrayList<TipBean> bookTips = new ArrayList<>();
            TypeItem item = new TypeItem(book, bookTips);
            for (TipBean tip : getTypelist()) {
                if (tip.getBookId() == book.getBookId()) {
                    item.getList().add(tip);
                }
            }
            getBookItems().add(item);
        }
    }

    public final void showRenameDialog(TypeBean bookBean) {
        // The field starts with the current name as both text and hint, so a new type opens empty.
        // Save passes the EditText and a BookRenameCallback to FieldSaveClickListener, and Cancel
        // uses DismissClickListener.
        String title = getString(R.string.add_collect);
        String bookName = bookBean.getBookName();
        BookRenameCallback callback = new BookRenameCallback(bookBean, this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_editfield, null);
        EditText text = (EditText) view.findViewById(R.id.field);
        text.setText(bookName);
        text.setHint(bookName);
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.save), new FieldSaveClickListener(callback, text));
        builder.setNegativeButton(getString(R.string.cancel), new DismissClickListener());
        builder.show();
    }

    /**
     * Deletes the type with its tips and, recursively, every type whose parent it is.
     */
    public final void deleteBookRecursively(TypeItem typeItem) {
        // The type row is removed first. Each of its tips then has logDao.changeType applied with
        // -1, the current time and true, and is deleted using getTypeId as its key.
        typeDao.deleteById(typeItem.getBookBean().getBookId());
        for (TipBean bean : typeItem.getList()) {
            logDao.changeType(bean.getTypeId(), -1, System.currentTimeMillis(), true);
            tipDao.deleteById(bean.getTypeId());
        }
        // Child types are found by scanning the in-memory bookItems, not the database, so
        // bookItems must reflect the tables when this runs. Parent ids must not form a cycle, or
        // the recursion never ends.
        for (TypeItem item : getBookItems()) {
            if (item.getBookBean().getParentId() == typeItem.getBookBean().getBookId()) {
                deleteBookRecursively(item);
            }
        }
    }

    /**
     * This getter and the three below it return the backing field, or throw
     * UninitializedPropertyAccessException while it is still null, such as before setupViews.
     */
    public final ArrayList<TypeItem> getBookItems() {
        ArrayList<TypeItem> list = bookItems;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookItems");
            throw null;
        }
        return list;
    }

    public final BookManagerAdapter getBookadapter() {
        BookManagerAdapter adapter = bookadapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookadapter");
            throw null;
        }
        return adapter;
    }

    public final ArrayList<TypeBean> getBooklist() {
        ArrayList<TypeBean> list = booklist;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("booklist");
            throw null;
        }
        return list;
    }

    public final ArrayList<TipBean> getTypelist() {
        ArrayList<TipBean> list = typelist;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typelist");
            throw null;
        }
        return list;
    }

    public final void showVoiceEditor(boolean isNew, TypeBean bookBean, TipBean bean) {
        // The new tip id is one above the largest getTypeId across all tips: ids 3 and 7 give 8,
        // and no tips give 1.
        int maxId = 0;
        for (TipBean tip : getTypelist()) {
            if (tip.getTypeId() >= maxId) {
                maxId = tip.getTypeId();
            }
        }
        // When isNew is true, the passed bean is replaced by a blank tip in bookBean's type. Its
        // order is one past the last tip in the whole tip list, not just this type, or 0 when
        // there are none.
        if (isNew) {
            bean = new TipBean(maxId + 1, bookBean.getBookId(),
                    getTypelist().size() > 0 ? getTypelist().get(getTypelist().size() - 1).getOrder() + 1 : 0, "", "", 0);
        }
        // The dialog shows the type's name, and TipSaveCallback inserts or updates the result
        // depending on the same isNew flag.
        BaseBindingDialog<TipBean, TipEditDialogBinding> dialog = new TipEditDialog(bean, bookBean.getBookName(), new TipSaveCallback(isNew, this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager);
    }
}
