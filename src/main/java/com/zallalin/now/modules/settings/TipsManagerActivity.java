/*
 * Shows tip categories (TypeBean) with the tips (TipBean) under each in an expandable
 * RecyclerView, and lets the user add, rename, delete and reorder them. initView loads everything
 * through rebuildBookItems, hands the resulting bookItems list to a BookAdapter, and registers
 * adapter callbacks that receive an int array whose first element selects the action. Each change
 * is written through the DAOs first; then either the in-memory list is rebuilt and the adapter
 * fully refreshed, or two entries are swapped and a single move is notified. The list and adapter
 * getters throw if read before initView has set them.
 */
package com.zallalin.now.modules.settings;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TipBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.bean.TypeItem;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.weight.expandablerecyclerview.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.common.ui.kit.dialog.DialogBuilder;
import app.common.ui.kit.tips.TipsUtil;
import app.core.main.base.ResultCallback;
import app.core.main.dao.TipDao;
import app.core.main.dao.TipItemDao;
import app.core.main.dao.TypeDao;
import app.core.main.databinding.ActTipManagerBinding;
import app.core.main.databinding.TipDialogBinding;
import app.core.main.dialog.BaseBindingDialog;
import app.core.main.edit.action.NegativeClickListener;
import app.core.main.edit.action.NeutralClickListener;
import app.core.main.edit.action.PositiveClickListener;
import app.core.main.edit.action.SaveClickListener;
import app.core.main.settings.ui.BookAdapter;
import app.core.main.settings.ui.BookAddRunnable;
import app.core.main.settings.ui.BookMoveDownRunnable;
import app.core.main.settings.ui.BookMoveUpRunnable;
import app.core.main.settings.ui.DeleteBookAction;
import app.core.main.settings.ui.DeleteBookNegativeAction;
import app.core.main.settings.ui.DeleteBookNeutralAction;
import app.core.main.settings.ui.DeleteTipAction;
import app.core.main.settings.ui.DeleteTipNegativeAction;
import app.core.main.settings.ui.DeleteTipNeutralAction;
import app.core.main.settings.ui.RightButtonClickListener;
import app.core.main.settings.ui.TipEditRunnable;
import app.core.main.settings.ui.TipMoveDownRunnable;
import app.core.main.settings.ui.TipMoveUpRunnable;
import app.settings.ui.TipsManagerBase;
import app.core.main.tip.TipEditDialog;
import app.core.main.widget.HeadAndFootAdapter;
import app.core.main.widget.animator.ExpandableItemAnimator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

/**
 * @description --tips管理
 */
public final class TipsManagerActivity extends TipsManagerBase {
    /**
     * DAO handles are fetched once from the database singleton when the activity is constructed
     * and reused for every read and write.
     */
    public final TipDao tipDao;
    public final TypeDao typeDao;
    public final TipItemDao tipItemDao;
    /**
     * Index of the first tip inside a category; moving a tip up stops here.
     */
    public static final int DEFAULT_POSITION = 0;

    public TipsManagerActivity() {
        this.tipDao = AppDataBase.getInstance().tipDao();
        this.typeDao = AppDataBase.getInstance().typeDao();
        this.tipItemDao = AppDataBase.getInstance().tipItemDao();
    }

    /**
     * One TypeItem per category, each holding that category's tips; the adapter is built on this
     * same list object, which rebuildBookItems clears and refills in place so the adapter keeps
     * seeing current data.
     */
    public ArrayList<TypeItem> bookItems;
    public ArrayList<TypeBean> bookList;
    public ArrayList<TipBean> tipList;
    public BookAdapter bookAdapter;

    @Override
    public void initView() {
        // bookItems must be created and filled before the BookAdapter is constructed, because the
        // adapter is given getBookItems() directly.
        super.initView();
        setBookItems(new ArrayList<>());
        rebuildBookItems();
        // 初始化RV
        setBookAdapter(new BookAdapter(getBookItems()));
        BookAdapter adapter = getBookAdapter();
        // positions holds {action, category index in bookItems, tip index within that category's
        // list}; actions are 0 edit, 1 delete, 2 move up, 3 move down.
        adapter.setTipListener(new ResultCallback<int[]>() {
            @Override
            public void onResult(int[] positions) {
                // Edit opens TipEditDialog on the existing tip (isNew false), then a
                // TipEditRunnable runs on the list after 200 ms.
                if (positions[0] == 0) {
                    // 修改
                    showTipEditDialog(false, getBookItems().get(positions[1]).getBookBean(), getBookItems().get(positions[1]).getList().get(positions[2]));
                    ((ActTipManagerBinding) getBinding()).rvTipmanager.postDelayed(new TipEditRunnable(TipsManagerActivity.this), 200);
                } else if (positions[0] == 1) {
                    String warmHint = getString(R.string.warm_hint);
                    // Confirmation message fills the delete_type format string with the tip's type
                    // name; sss is the resulting text.
                    String sss = String.format(getString(R.string.delete_type), getBookItems().get(positions[1]).getList().get(positions[2]).getTypeName());
                    ArrayList<String> btns = CollectionsKt.arrayListOf(getString(R.string.delete), getString(R.string.cancel));
                    // Receives the positions array so the confirmed delete acts on the same
                    // category and tip that were tapped.
                    DeleteTipAction pos = new DeleteTipAction(TipsManagerActivity.this, positions);
                    DeleteTipNegativeAction neg = DeleteTipNegativeAction.INSTANCE;
                    DeleteTipNeutralAction neu = DeleteTipNeutralAction.INSTANCE;
                    Activity context = TipsManagerActivity.this;
                    String title = warmHint;
                    String message = sss;
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(btns.get(0), new PositiveClickListener(pos));
                    // With the two labels in btns, the negative button is added and the neutral
                    // branch is skipped.
                    if (btns.size() > 1) {
                        builder.setNegativeButton(btns.get(1), new NegativeClickListener(neg));
                    }
                    if (btns.size() > 2) {
                        builder.setNeutralButton(btns.get(2), new NeutralClickListener(neu));
                    }
                    builder.show();
                } else if (positions[0] == 2) {
                    // 向上
                    if (positions[2] <= DEFAULT_POSITION) return;
                    // Move up swaps the order values of the tip and the one above it, saves both,
                    // then swaps their list slots; e.g. index 2 with order 7 and index 1 with
                    // order 4 end as index 1 order 4 and index 2 order 7.
                    TipBean nowBean = getBookItems().get(positions[1]).getList().get(positions[2]);
                    TipBean topBean = getBookItems().get(positions[1]).getList().get(positions[2] - 1);
                    int tempO = nowBean.getOrder();
                    nowBean.setOrder(topBean.getOrder());
                    topBean.setOrder(tempO);
                    tipDao.update(nowBean);
                    tipDao.update(topBean);
                    Collections.swap(getBookItems().get(positions[1]).getList(), positions[2], positions[2] - 1);
                    // positions[2] is still the pre-swap index, so the adapter row found for it
                    // moves to last - 1; when getChildPosition returns null only the data and
                    // database change.
                    Integer last = getBookAdapter().getChildPosition(positions[1], positions[2]);
                    if (last != null) {
                        getBookAdapter().notifyItemMoved(last, last - 1);
                    }
                    ((ActTipManagerBinding) getBinding()).rvTipmanager.postDelayed(new TipMoveUpRunnable(TipsManagerActivity.this), 500);
                } else if (positions[0] == 3) {
                    // 向下
                    int size = getBookItems().get(positions[1]).getList().size();
                    // Returns on the last tip (index size - 1); an empty category gives size - 1 =
                    // -1, so any index returns here.
                    if (positions[2] >= size - 1) return;

                    TipBean nowBean = getBookItems().get(positions[1]).getList().get(positions[2]);
                    TipBean topBean = getBookItems().get(positions[1]).getList().get(positions[2] + 1);
                    int tempO = nowBean.getOrder();
                    nowBean.setOrder(topBean.getOrder());
                    topBean.setOrder(tempO);
                    tipDao.update(nowBean);
                    tipDao.update(topBean);
                    Collections.swap(getBookItems().get(positions[1]).getList(), positions[2], positions[2] + 1);
                    // Same as moving up, but the row found for the old index moves to last + 1,
                    // matching the swap with the next tip.
                    Integer last = getBookAdapter().getChildPosition(positions[1], positions[2]);
                    if (last != null) {
                        getBookAdapter().notifyItemMoved(last, last + 1);
                    }
                    ((ActTipManagerBinding) getBinding()).rvTipmanager.postDelayed(new TipMoveDownRunnable(TipsManagerActivity.this), 500);
                }
            }
        });
        BookAdapter bk = getBookAdapter();
        // Category callbacks use {action, category index}: 0 opens the name dialog for that
        // category, 1 confirms deletion, 2 and 3 reset the adapter state and run the move
        // runnables after 200 ms.
        bk.setBookListener(new ResultCallback() {
            @Override
            public void onResult(Object o) {
                int[] pos = (int[]) o;
                if (pos[0] == 0) {
                    showAddBookDialog(getBookItems().get(pos[1]).getBookBean());
                    ((ActTipManagerBinding) getBinding()).rvTipmanager.postDelayed(new BookAddRunnable(TipsManagerActivity.this), 200);
                } else if (pos[0] == 1) {
                    // 删除
                    String warmHint = getString(R.string.warm_hint);
                    // The delete prompt uses the category name in the same delete_type format as
                    // the tip prompt.
                    String sss = String.format(getString(R.string.delete_type), getBookItems().get(pos[1]).getBookBean().getBookName());
                    ArrayList<String> btns = CollectionsKt.arrayListOf(getString(R.string.delete), getString(R.string.cancel));
                    // DeleteBookAction gets the pos array so the confirmed delete targets the
                    // tapped category.
                    DeleteBookAction pos2 = new DeleteBookAction(TipsManagerActivity.this, pos);
                    DeleteBookNegativeAction neg = DeleteBookNegativeAction.INSTANCE;
                    DeleteBookNeutralAction neu = DeleteBookNeutralAction.INSTANCE;
                    Activity context = TipsManagerActivity.this;
                    String title = warmHint;
                    String message = sss;
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(btns.get(0), new PositiveClickListener(pos2));
                    if (btns.size() > 1) {
                        builder.setNegativeButton(btns.get(1), new NegativeClickListener(neg));
                    }
                    if (btns.size() > 2) {
                        builder.setNeutralButton(btns.get(2), new NeutralClickListener(neu));
                    }
                    builder.show();
                } else if (pos[0] == 2) {
                    getBookAdapter().resetState();
                    ((ActTipManagerBinding) getBinding()).rvTipmanager.postDelayed(new BookMoveUpRunnable(pos, TipsManagerActivity.this), 200);
                } else if (pos[0] == 3) {
                    getBookAdapter().resetState();
                    ((ActTipManagerBinding) getBinding()).rvTipmanager.postDelayed(new BookMoveDownRunnable(pos, TipsManagerActivity.this), 200);
                }
            }
        });
        getBookAdapter().setSwitchListener(new ResultCallback() {
            @Override
            public void onResult(Object o) {
                // The switch value is read but not used; every toggle only shows the not_add_tip
                // warning toast.
                boolean old = (boolean) o;
                TipsUtil.showWarnToast(TipsManagerActivity.this, getString(R.string.not_add_tip));
            }
        });

        ExpandableRecyclerView recyclerView = ((ActTipManagerBinding) getBinding()).rvTipmanager;

        // 设置动画
        RecyclerView.ItemAnimator itemAnimator =
                new ExpandableItemAnimator(recyclerView, 0,
                        true, 2);
        // ExpandableItemAnimator is given the list itself, 0, true and 2, and animates row changes
        // such as the notifyItemMoved calls above.
        recyclerView.setItemAnimator(itemAnimator);

        HeadAndFootAdapter headAndFootAdapter =
                new HeadAndFootAdapter();
        // The header/footer adapter is attached before the layout manager and the main adapter are
        // set.
        recyclerView.setHeadAndFootAdapter(headAndFootAdapter);


        Context context = recyclerView.getContext();
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 设置适配器
        ((ActTipManagerBinding) getBinding()).rvTipmanager.setAdapter(getBookAdapter());

        // Back and right icons are shown on the title bar; the right icon's click is handled by
        // RightButtonClickListener.
        getTitleBinding().ivBack.setVisibility(View.VISIBLE);
        getTitleBinding().tvTitle.setText(getString(R.string.tip_manager));
        getTitleBinding().ivRight.setVisibility(View.VISIBLE);
        getTitleBinding().ivRight.setOnClickListener(new RightButtonClickListener(this));
    }

    /**
     * Reloads all tips and categories and groups tips under the category with the same book id, in
     * the order typeDao.getAll returns categories; tips whose book id matches no category are left
     * out of bookItems.
     */
    public void rebuildBookItems() {
        getBookItems().clear();
        setTipList(((ArrayList<TipBean>) tipDao.getAll()));
        setBookList(((ArrayList<TypeBean>) typeDao.getAll()));
        for (TypeBean book : getBookList()) {
            TypeItem item = new TypeItem(book, new ArrayList<>());
            for (TipBean tip : getTipList()) {
                if (tip.getBookId() == book.getBookId()) {
                    item.getList().add(tip);
                }
            }
            getBookItems().add(item);
        }
    }

    /**
     * An empty name means a new category is being added; a non-empty name means the passed
     * category is renamed in place.
     */
    public void showAddBookDialog(TypeBean bookBean) {
        String n = getString(R.string.add_collect);
        String bookName = bookBean.getBookName();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object o) {
                String inputStr = (String) o;

                if (TextUtils.isEmpty(bookBean.getBookName())) {
                    // 添加，非编辑
                    int typeId = 0;
                    // New id is the largest existing book id plus one, starting from 0; e.g. ids
                    // 1, 3, 2 give 4, and an empty list gives 1.
                    for (TypeBean bk :
                            getBookList()) {
                        if (bk.getBookId() >= typeId) {
                            typeId = bk.getBookId();
                        }
                    }

                    typeId++;
                    // Order comes from the last category in the list plus one, or 0 when there are
                    // none.
                    int order = getBookList().size() > 0 ? getBookList().get(getBookList().size() - 1).getOrder() + 1 : 0;
                    TypeBean tb = new TypeBean(typeId, 0, order, inputStr);
                    typeDao.insert(tb);
                } else {
                    // 编辑
                    bookBean.setBookName(inputStr);
                    // Renames update the existing row, and only renames post MessBean(0, 3) on
                    // EventBus; adding a category posts nothing.
                    typeDao.update(bookBean);
                    EventBus.getDefault()
                            .post(new MessBean<>(0, 3));
                }

                // Both branches reload from the database and refresh the whole adapter, since an
                // insert changes the number of groups.
                rebuildBookItems();
                getBookAdapter().notifyDataSetChanged();
            }
        };
        DialogBuilder inputDialog = new DialogBuilder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.ly_edit_field, null);
        EditText field = view.findViewById(R.id.field);
        // The field starts with the current name as both text and hint, which is empty when
        // adding.
        field.setText(bookName);
        field.setHint(bookName);
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        // SaveClickListener is given the callback and the field; the callback casts its result to
        // String.
        AlertDialog.Builder inputDialogBuilder = inputDialog
                .setTitle(n)
                .setView(view)
                .setPositiveButton(getString(R.string.save), new SaveClickListener(callback, field));
        // Cancel has no listener, so it only closes the dialog.
        inputDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        inputDialogBuilder.show();
    }


    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getTitleBinding().container;
        // The layout is inflated into the title binding's container and added to it by hand, so it
        // shows inside the shared title screen.
        View rootView = layoutInflater.inflate(R.layout.act_tip_manager, container, false);
        container.addView(rootView);
        ExpandableRecyclerView rvTipmanager = rootView.findViewById(R.id.rv_tipmanager);
        // The binding needs the list view; if the layout lacks it, a NullPointerException naming
        // the resource id is thrown.
        if (rvTipmanager == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rv_tipmanager);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ActTipManagerBinding binding = new ActTipManagerBinding((LinearLayout) rootView, rvTipmanager);
        return binding;
    }

    public ArrayList<TipBean> getTipList() {
        // tipList is set only in rebuildBookItems, so reading it earlier throws.
        if (tipList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typelist");
        }
        return tipList;
    }

    private void setTipList(ArrayList<TipBean> tipList) {
        this.tipList = tipList;
    }

    public ArrayList<TypeBean> getBookList() {
        // bookList is likewise set only in rebuildBookItems.
        if (bookList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("booklist");
        }
        return bookList;
    }

    private void setBookList(ArrayList<TypeBean> bookList) {
        this.bookList = bookList;
    }

    /**
     * Deletes the category row, then for each of its tips calls changeType with the tip's type id,
     * -1, the current time and true before deleting the tip itself. It then calls itself for every
     * entry in bookItems whose parent id equals this category's id, so nested categories go too.
     * bookItems is not changed here.
     */
    public void deleteTypeItem(TypeItem typeItem) {
        typeDao.delete(typeItem.getBookBean().getBookId());
        for (TipBean tip : typeItem.getList()) {
            tipItemDao.changeType(tip.getTypeId(), -1, System.currentTimeMillis(), true);
            tipDao.delete(tip.getTypeId());
        }
        for (TypeItem book : getBookItems()) {
            if (book.getBookBean().getParentId() == typeItem.getBookBean().getBookId()) {
                deleteTypeItem(book);
            }
        }
    }

    public ArrayList<TypeItem> getBookItems() {
        // bookItems is set at the start of initView; reading it before then throws.
        if (bookItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookItems");
        }
        return bookItems;
    }

    private void setBookItems(ArrayList<TypeItem> bookItems) {
        this.bookItems = bookItems;
    }

    public BookAdapter getBookAdapter() {
        // The adapter exists only after initView has created it.
        if (bookAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookadapter");
        }
        return bookAdapter;
    }

    private void setBookAdapter(BookAdapter bookAdapter) {
        this.bookAdapter = bookAdapter;
    }

    /**
     * tid is the largest tip type id across all tips, or 0 when there are none.
     */
    public void showTipEditDialog(boolean isNew, TypeBean bookBean, TipBean bean) {
        int tid = 0;
        for (TipBean tip :
                getTipList()) {
            if (tip.getTypeId() >= tid) {
                tid = tip.getTypeId();
            }
        }

        // A new tip gets id tid + 1, the given category's book id, empty text fields, and order
        // equal to the last tip's order in the whole tip list plus one, or 0 if the list is empty.
        if (isNew) {
            bean = new TipBean(tid + 1, bookBean.getBookId(),
                    getTipList().size() > 0 ? getTipList().get(getTipList().size() - 1).getOrder() + 1 : 0,
                    "", "", 0);
        }
        BaseBindingDialog<TipBean, TipDialogBinding> dialog = new TipEditDialog(bean, bookBean.getBookName(), new ResultCallback() {
            @Override
            public void onResult(Object o) {
                TipBean tipBean = (TipBean) o;
                // Inserts new tips and updates existing ones, then reloads everything, refreshes
                // the adapter and posts the same MessBean(0, 3) event used for renames.
                if (isNew) {
                    tipDao.insert(tipBean);
                    getTipList().add(tipBean);
                } else {
                    tipDao.update(tipBean);
                }
                rebuildBookItems();
                getBookAdapter().notifyDataSetChanged();
                EventBus.getDefault()
                        .post(new MessBean<>(0, 3));
            }
        });
        // The dialog is shown through the activity's support fragment manager.
        dialog.showDialog(getSupportFragmentManager());
    }
}
