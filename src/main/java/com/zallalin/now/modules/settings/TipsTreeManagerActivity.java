/*
 * Shows the tip tree one level at a time: a vertical list holds the tips of the current book
 * followed by its child books, and a horizontal breadcrumb bar holds the path of books opened from
 * a synthetic root with id 0. initData reads all tips and books into memory, wires both adapters
 * and opens the root. loadLevel then refilters those lists whenever a book row or crumb is tapped
 * or back is pressed. Row actions edit, delete or reorder items through dialogs, saver callbacks,
 * delayed runnables and direct order swaps, and savers call reloadLevel to reread the database
 * before refiltering.
 */
package com.zallalin.now.modules.settings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.shared.util.Outlines;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zallalin.now.R;
import com.zallalin.now.adapter.ItemCallback;
import com.zallalin.now.adapter.TipTreeAdapter;
import com.zallalin.now.adapter.TitleAdapter;
import com.zallalin.now.base.EditDialog;
import com.zallalin.now.bean.TipBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.dao.BookDao;
import com.zallalin.now.dao.StatDao;
import com.zallalin.now.dao.TipDao;
import com.zallalin.now.databinding.TipFormView;
import com.zallalin.now.databinding.TiptreeManagerBinding;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.decoration.SpaceItemDecoration;
import com.zallalin.now.dialog.listener.ActionClickListener;
import com.zallalin.now.dialog.listener.ActionDismissListener;
import com.zallalin.now.dialog.listener.PositiveActionListener;
import com.zallalin.now.dialog.listener.SaveEditListener;
import com.zallalin.now.edit.TipEditDialog;
import com.zallalin.now.ui.base.BaseSettingsActivity;
import com.zallalin.now.ui.base.CancelTipAction;
import com.zallalin.now.ui.base.CancelTypeAction;
import com.zallalin.now.ui.base.DeleteTipAction;
import com.zallalin.now.ui.base.DeleteTypeAction;
import com.zallalin.now.ui.base.ManageClickListener;
import com.zallalin.now.ui.base.NeutralTipAction;
import com.zallalin.now.ui.base.NeutralTypeAction;
import com.zallalin.now.ui.base.ReloadBookRunnable;
import com.zallalin.now.ui.base.ReloadTreeRunnable;
import com.zallalin.now.ui.base.RemoveTitlePredicate;
import com.zallalin.now.ui.base.SwapDownRunnable;
import com.zallalin.now.ui.base.SwapUpRunnable;
import com.zallalin.now.ui.base.TypeMoveDownRunnable;
import com.zallalin.now.ui.base.TypeMoveUpRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.collections.CollectionsKt;

public final class TipsTreeManagerActivity extends BaseSettingsActivity {
    public static final int startId = 0;
    /**
     * Every stored tip, read in initData and again in reloadLevel; loadLevel filters it by book
     * id, and new tip ids and orders are derived from it.
     */
    public ArrayList<TipBean> typelist;
    /**
     * Every stored book; a book appears at the level whose book id equals its parent id, so books
     * with parent 0 sit under the root.
     */
    public ArrayList<TypeBean> booklist;
    public TitleAdapter titleAdapter;
    public TipTreeAdapter rvAdapter;
    /**
     * The data access objects are fetched once when the activity is created and serve every read
     * and write below.
     */
    public TipDao tipDao = AppDataBase.getInstance().tipDao();
    public BookDao bookDao = AppDataBase.getInstance().bookDao();
    public StatDao statDao = AppDataBase.getInstance().statDao();
    /**
     * Rows of the current level, tips first and then child books. loadLevel clears and refills
     * this same object, which is the one handed to the row adapter, and row actions index into it
     * with positions[1].
     */
    public final ArrayList<Serializable> list = new ArrayList<>();
    /**
     * Breadcrumb stack: the first entry is the synthetic root built in initData, and the last is
     * the level on screen, which the savers reload after a write.
     */
    public final ArrayList<TypeBean> titles = new ArrayList<>();

    /**
     * Opens a one-field dialog for a book's name. A bean whose name is empty makes BookNameSaver
     * create a new book under the bean's parent id; any other bean is renamed.
     */
    public final void showEditBookDialog(TypeBean bookBean) {
        String string = getString(R.string.add_collect);
        String bookName = bookBean.getBookName();
        BookNameSaver saver = new BookNameSaver(bookBean, this);
        View view = LayoutInflater.from(this).inflate(R.layout.ly_edit_field, null);
        EditText text = (EditText) view.findViewById(R.id.field);
        text.setText(bookName);
        text.setHint(bookName);
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(string);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.save), new SaveEditListener(saver, text));
        Outlines.setNegativeAndShow(builder, getString(R.string.cancel));
    }

    @Override
    public void initData() {
        // Base setup runs first, then both lists are read from the database before any adapter or
        // level is built, because the loadLevel call at the end filters them.
        super.initData();
        typelist = (ArrayList<TipBean>) tipDao.getAll();
        booklist = (ArrayList<TypeBean>) bookDao.getAll();
        ArrayList<Serializable> list = this.list;
        // Tapping a row opens it as a level only when it is a book, and mask 2 makes
        // loadLevel$default push it onto the breadcrumbs; tapping a tip does nothing.
        ItemCallback<Serializable> itemCallback = new ItemCallback<Serializable>() {
            @Override
            public void onItem(Serializable localItem) {
                if (localItem instanceof TypeBean) {
                    TipsTreeManagerActivity.loadLevel$default(TipsTreeManagerActivity.this, (TypeBean) localItem, false, 2);
                }
            }
        };
        // Codes in positions[0]: 0 edits, 1 asks to delete, 2 moves up and 3 moves down; any other
        // code returns without effect, for books and tips alike.
        ItemCallback<int[]> actionCallback = new ItemCallback<int[]>() {
            @Override
            public void onItem(int[] positions) {
                // positions[0] is the chosen action, positions[1] the index of the item in the list
                Serializable serializable = TipsTreeManagerActivity.this.list.get(positions[1]);
                ViewGroup target;
                Runnable runnable;
                long delay;
                MaterialAlertDialogBuilder builder;
                CharSequence sequence;
                ActionClickListener neutralListener;
                // Any row that is not a book is cast to a tip, since loadLevel puts only those two
                // types into list.
                if (serializable instanceof TypeBean) {
                    TypeBean bean = (TypeBean) serializable;
                    if (positions[0] != 0) {
                        if (positions[0] != 1) {
                            ViewGroup moveTarget;
                            Runnable moveRunnable;
                            // Book moves are done by TypeMoveUpRunnable or TypeMoveDownRunnable,
                            // posted on the list 200 ms later, not inline like tip moves.
                            if (positions[0] == 2) {
                                moveTarget = ((TiptreeManagerBinding) TipsTreeManagerActivity.this.getBinding()).rvTipmanager;
                                moveRunnable = new TypeMoveUpRunnable(positions, serializable, TipsTreeManagerActivity.this);
                            } else {
                                if (positions[0] != 3) {
                                    return;
                                }
                                moveTarget = ((TiptreeManagerBinding) TipsTreeManagerActivity.this.getBinding()).rvTipmanager;
                                moveRunnable = new TypeMoveDownRunnable(positions, TipsTreeManagerActivity.this, serializable);
                            }
                            moveTarget.postDelayed(moveRunnable, 200L);
                            return;
                        }
                        // Delete confirmation for a book: the message fills the delete_type format
                        // with the book name, and the positive button runs DeleteTypeAction for
                        // this row.
                        Activity activity = TipsTreeManagerActivity.this;
                        String title = activity.getString(R.string.warm_hint);
                        String format = TipsTreeManagerActivity.this.getString(R.string.delete_type);
                        String message = Outlines.formatArgs(new Object[]{bean.getBookName()},
                                1, format, "format(format, *args)");
                        String[] labels = new String[2];
                        labels[0] = TipsTreeManagerActivity.this.getString(R.string.delete);
                        labels[1] = TipsTreeManagerActivity.this.getString(R.string.cancel);
                        ArrayList<String> buttons = CollectionsKt.arrayListOf(labels);
                        DeleteTypeAction positive = new DeleteTypeAction(TipsTreeManagerActivity.this, serializable);
                        CancelTypeAction negative = CancelTypeAction.INSTANCE;
                        NeutralTypeAction neutral = NeutralTypeAction.INSTANCE;
                        builder = new MaterialAlertDialogBuilder(activity);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        builder.setPositiveButton(buttons.get(0), new PositiveActionListener(positive));
                        if (buttons.size() > 1) {
                            builder.setNegativeButton(buttons.get(1), new ActionDismissListener(negative));
                        }
                        if (buttons.size() > 2) {
                            sequence = buttons.get(2);
                            neutralListener = new ActionClickListener(neutral);
                            builder.setNeutralButton(sequence, neutralListener);
                        }
                        builder.show();
                        return;
                    }
                    // Edit opens the name dialog, and ReloadBookRunnable is posted on the list 200
                    // ms later through the shared postDelayed at the end.
                    TipsTreeManagerActivity.this.showEditBookDialog(bean);
                    target = ((TiptreeManagerBinding) TipsTreeManagerActivity.this.getBinding()).rvTipmanager;
                    runnable = new ReloadBookRunnable(TipsTreeManagerActivity.this);
                    delay = 200L;
                } else {
                    TipBean bean = (TipBean) serializable;
                    if (positions[0] == 0) {
                        TipsTreeManagerActivity activity = TipsTreeManagerActivity.this;
                        // The edit dialog needs the book that holds the tip, looked up by the
                        // tip's book id.
                        TypeBean book = activity.bookDao.getById(bean.getBookId());
                        // Top-level tips belong to the synthetic root, which has no stored row, so
                        // the current level's crumb stands in for it.
                        activity.showTipAddDialog(false, book != null ? book : CollectionsKt.last(activity.titles), bean);
                        target = ((TiptreeManagerBinding) TipsTreeManagerActivity.this.getBinding()).rvTipmanager;
                        runnable = new ReloadTreeRunnable(TipsTreeManagerActivity.this);
                        delay = 200L;
                    } else {
                        // Delete confirmation for a tip reuses the delete_type format, filled with
                        // the tip's type name, and runs DeleteTipAction when confirmed.
                        if (positions[0] == 1) {
                            Activity activity = TipsTreeManagerActivity.this;
                            String title = activity.getString(R.string.warm_hint);
                            String format = TipsTreeManagerActivity.this.getString(R.string.delete_type);
                            String message = Outlines.formatArgs(new Object[]{bean.getTypeName()},
                                    1, format, "format(format, *args)");
                            String[] labels = new String[2];
                            labels[0] = TipsTreeManagerActivity.this.getString(R.string.delete);
                            labels[1] = TipsTreeManagerActivity.this.getString(R.string.cancel);
                            ArrayList<String> buttons = CollectionsKt.arrayListOf(labels);
                            DeleteTipAction positive = new DeleteTipAction(TipsTreeManagerActivity.this, serializable);
                            CancelTipAction negative = CancelTipAction.INSTANCE;
                            NeutralTipAction neutral = NeutralTipAction.INSTANCE;
                            builder = new MaterialAlertDialogBuilder(activity);
                            builder.setTitle(title);
                            builder.setMessage(message);
                            builder.setPositiveButton(buttons.get(0), new PositiveActionListener(positive));
                            if (buttons.size() > 1) {
                                builder.setNegativeButton(buttons.get(1), new ActionDismissListener(negative));
                            }
                            if (buttons.size() > 2) {
                                sequence = buttons.get(2);
                                neutralListener = new ActionClickListener(neutral);
                                builder.setNeutralButton(sequence, neutralListener);
                            }
                            builder.show();
                            return;
                        }
                        // Move up trades places with the row above. Index 0 has nothing above it,
                        // and a book above is skipped, so a tip only swaps with another tip.
                        // Example: the tip at index 1 with order 7 and the tip above it with order
                        // 3 trade orders, so after the list swap index 0 holds the moved tip with
                        // order 3 and index 1 the other tip with order 7.
                        if (positions[0] == 2) {
                            if (positions[1] <= 0) {
                                return;
                            }
                            Serializable previous = TipsTreeManagerActivity.this.list.get(positions[1] - 1);
                            if (!(previous instanceof TipBean)) {
                                return;
                            }
                            int order = bean.getOrder();
                            TipBean other = (TipBean) previous;
                            bean.setOrder(other.getOrder());
                            other.setOrder(order);
                            // Both tips are stored with their traded orders, then list and adapter
                            // are moved by one row to match.
                            TipsTreeManagerActivity.this.tipDao.update(bean);
                            TipsTreeManagerActivity.this.tipDao.update(other);
                            Collections.swap(TipsTreeManagerActivity.this.list, positions[1], positions[1] - 1);
                            TipTreeAdapter adapter = TipsTreeManagerActivity.this.getRvAdapter();
                            int from = positions[1];
                            int to = positions[1] - 1;
                            adapter.notifyItemMoved(from, to);
                            target = ((TiptreeManagerBinding) TipsTreeManagerActivity.this.getBinding()).rvTipmanager;
                            runnable = new SwapUpRunnable(TipsTreeManagerActivity.this);
                        } else {
                            // Move down mirrors move up: the last row has no next row, and because
                            // books follow tips in list, the last tip before a book stays where it
                            // is.
                            if (positions[0] != 3 || positions[1] >= TipsTreeManagerActivity.this.list.size() - 1) {
                                return;
                            }
                            Serializable next = TipsTreeManagerActivity.this.list.get(positions[1] + 1);
                            int order = bean.getOrder();
                            if (!(next instanceof TipBean)) {
                                return;
                            }
                            TipBean other = (TipBean) next;
                            bean.setOrder(other.getOrder());
                            other.setOrder(order);
                            TipsTreeManagerActivity.this.tipDao.update(bean);
                            TipsTreeManagerActivity.this.tipDao.update(other);
                            Collections.swap(TipsTreeManagerActivity.this.list, positions[1], positions[1] + 1);
                            TipTreeAdapter adapter = TipsTreeManagerActivity.this.getRvAdapter();
                            int from = positions[1];
                            int to = positions[1] + 1;
                            adapter.notifyItemMoved(from, to);
                            target = ((TiptreeManagerBinding) TipsTreeManagerActivity.this.getBinding()).rvTipmanager;
                            runnable = new SwapDownRunnable(TipsTreeManagerActivity.this);
                        }
                        // Tip moves wait 500 ms before their runnable, longer than the 200 ms used
                        // after edits.
                        delay = 500L;
                    }
                }
                // Single exit for edits and tip moves; delete dialogs and book moves have already
                // returned.
                target.postDelayed(runnable, delay);
            }
        };
        rvAdapter = new TipTreeAdapter(list, itemCallback, actionCallback);
        ((TiptreeManagerBinding) getBinding()).rvTipmanager
                .setItemAnimator(new DefaultItemAnimator());
        RecyclerView rvTipmanager = ((TiptreeManagerBinding) getBinding()).rvTipmanager;
        // Row spacing is 3 dp converted to pixels and truncated; at density 2.75 that is 8.25, so
        // 8 px.
        int space = (int) (3 * getResources().getDisplayMetrics().density);
        rvTipmanager.addItemDecoration(new SpaceItemDecoration(space));
        ((TiptreeManagerBinding) getBinding()).rvTipmanager
                .setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((TiptreeManagerBinding) getBinding()).rvTipmanager.setAdapter(getRvAdapter());
        // The text color of the textcolor view is read here and passed to TitleAdapter.
        int currentTextColor = ((TiptreeManagerBinding) getBinding()).textcolor
                .getCurrentTextColor();
        ArrayList<TypeBean> titles = this.titles;
        // Tapping any crumb except the last trims titles with RemoveTitlePredicate, then loads
        // that book with mask 2, which appends it to titles; tapping the current crumb does
        // nothing.
        ItemCallback<TypeBean> titleCallback = new ItemCallback<TypeBean>() {
            @Override
            public void onItem(TypeBean bean) {
                if (TipsTreeManagerActivity.this.titles.indexOf(bean)
                        != TipsTreeManagerActivity.this.titles.size() - 1) {
                    if (TipsTreeManagerActivity.this.titles.contains(bean)) {
                        TipsTreeManagerActivity activity = TipsTreeManagerActivity.this;
                        activity.titles.removeIf(new RemoveTitlePredicate(activity, bean));
                    }
                    TipsTreeManagerActivity.loadLevel$default(TipsTreeManagerActivity.this, bean, false, 2);
                }
            }
        };
        // The crumbs share the titles list and scroll horizontally (orientation 0), unlike the
        // vertical rows (orientation 1).
        titleAdapter = new TitleAdapter(this, currentTextColor, titles, titleCallback);
        ((TiptreeManagerBinding) getBinding()).rvTitle
                .setItemAnimator(new DefaultItemAnimator());
        ((TiptreeManagerBinding) getBinding()).rvTitle
                .setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((TiptreeManagerBinding) getBinding()).rvTitle.setAdapter(getTitleAdapter());
        String string = getString(R.string.tree_model);
        // The root is a synthetic book with id 0 and the tree_model label and is not stored here;
        // loading it with addTitle true makes it the first crumb. Items shown at the root are the
        // ones whose book id or parent id is 0.
        loadLevel(new TypeBean(0, 0, 0, string), true);
        // 0 is View.VISIBLE, for both the title bar and the action button.
        getBaseBinding().titleBar.setVisibility(0);
        getBaseBinding().title.setText(getString(R.string.tip_manager));
        getBaseBinding().actionButton.setVisibility(0);
        getBaseBinding().actionButton.setOnClickListener(new ManageClickListener(this));
    }

    /**
     * Rebuilds list for one level from the in-memory lists only: tips whose book id equals the
     * root's id, then books whose parent id equals it, so tips always come before books. addTitle
     * pushes the root onto titles; back presses and reloads pass false because they revisit a
     * crumb that is already there.
     */
    public final void loadLevel(TypeBean root, boolean addTitle) {
        list.clear();
        for (TipBean bean : getTypelist()) {
            if (bean.getBookId() == root.getBookId()) {
                list.add(bean);
            }
        }
        for (TypeBean bean : getBooklist()) {
            if (bean.getParentId() == root.getBookId()) {
                list.add(bean);
            }
        }
        // A full notify is used because list was rebuilt in place.
        getRvAdapter().notifyDataSetChanged();
        if (addTitle) {
            titles.add(root);
            getTitleAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup content = getBaseBinding().content;
        View view = layoutInflater.inflate(R.layout.act_tiptree_manager, content, false);
        // The inflated view is added to content by hand because inflate was called with
        // attachToRoot set to false.
        content.addView(view);
        int id = R.id.rv_tipmanager;
        RecyclerView rvTipmanager = (RecyclerView) view.findViewById(R.id.rv_tipmanager);
        if (rvTipmanager != null) {
            id = R.id.rv_title;
            RecyclerView rvTitle = (RecyclerView) view.findViewById(R.id.rv_title);
            if (rvTitle != null) {
                id = R.id.textcolor;
                TextView textcolor = (TextView) view.findViewById(R.id.textcolor);
                if (textcolor != null) {
                    return new TiptreeManagerBinding((LinearLayout) view,
                            rvTipmanager, rvTitle, textcolor);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBackPressed() {
        // Back first climbs one crumb: the last entry is dropped and the new last one is shown
        // from memory without a database read. The default back runs only at the root.
        if (this.titles.size() > 1) {
            ArrayList<TypeBean> titles = this.titles;
            titles.remove(titles.size() - 1);
            getTitleAdapter().notifyDataSetChanged();
            loadLevel(CollectionsKt.last(this.titles), false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rereads both lists from the database and then filters for root; the savers call this after
     * their writes so the level shows the stored rows.
     */
    public final void reloadLevel(TypeBean root, boolean addTitle) {
        typelist = (ArrayList<TipBean>) tipDao.getAll();
        booklist = (ArrayList<TypeBean>) bookDao.getAll();
        loadLevel(root, addTitle);
    }

    /**
     * Bit 2 of mask forces addTitle to true; both callers here pass mask 2, so they always push
     * the bean as a crumb.
     */
    public static void loadLevel$default(TipsTreeManagerActivity activity, TypeBean bean, boolean addTitle, int mask) {
        activity.loadLevel(bean, (mask & 2) != 0 ? true : addTitle);
    }

    public final ArrayList<TipBean> getTypelist() {
        return typelist;
    }

    public final TitleAdapter getTitleAdapter() {
        return titleAdapter;
    }

    /**
     * Opens the tip editor. For a new tip it builds a bean from the book's id, two empty strings
     * and 0, an id one past the largest type id over all tips, and an order one past the last tip
     * in typelist, or 0 if typelist is empty. Example: type ids 2, 9 and 5 with a last order of 4
     * give id 10 and order 5. For an edit, the passed bean is used as it is.
     */
    public final void showTipAddDialog(boolean isNew, TypeBean bookBean, TipBean bean) {
        int maxId = 0;
        for (TipBean tip : getTypelist()) {
            if (tip.getTypeId() >= maxId) {
                maxId = tip.getTypeId();
            }
        }
        if (isNew) {
            bean = new TipBean(maxId + 1, bookBean.getBookId(),
                    getTypelist().size() > 0 ? getTypelist().get(getTypelist().size() - 1).getOrder() + 1 : 0, "",
                    "", 0);
        }
        EditDialog<TipBean, TipFormView> dialog = new TipEditDialog(bean,
                bookBean.getBookName(), new TipSaver(isNew, this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.showDialog(fragmentManager);
    }

    /**
     * Deletes a book and everything under it from the database: its own row, each of its tips, and
     * each child book, depth first by recursion. Before each tip is deleted, statDao.updateType is
     * called with its type id, -1, the current time and true. typelist and booklist are not
     * changed here, so they still hold the removed entries until reloadLevel reads them again.
     */
    public final void deleteBook(TypeBean typeBean) {
        bookDao.delete(typeBean.getBookId());
        for (TipBean bean : getTypelist()) {
            if (bean.getBookId() == typeBean.getBookId()) {
                statDao.updateType(bean.getTypeId(), -1, System.currentTimeMillis(), true);
                tipDao.delete(bean.getTypeId());
            }
        }
        // child books are removed recursively
        for (TypeBean book : getBooklist()) {
            if (book.getParentId() == typeBean.getBookId()) {
                deleteBook(book);
            }
        }
    }

    public final ArrayList<TypeBean> getBooklist() {
        return booklist;
    }

    public final TipTreeAdapter getRvAdapter() {
        return rvAdapter;
    }
}
