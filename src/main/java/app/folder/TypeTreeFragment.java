/*
 * Dialog for picking a type from the books and types lists, which are read when createBinding
 * builds the view. createBinding groups types under their books and sets up an expandable
 * two-column grid and a graph tree of NodeModels; when tree_type is 2, it also adds a flat
 * TreeFileNode list to the root layout. The tree_type preference decides which view is visible. A
 * type picked in any view goes back through typeListener, and actionMode, selectedBookId and
 * selectedTypeId shape the title and the marked selection.
 */
package app.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.bean.TypeItem;
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerView;
import com.zallalin.now.widget.treeview.GysoTreeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.adapter.FileTreeAdapter;
import app.adapter.StatisticSpanSizeLookup;
import app.adapter.StatisticTypeAdapter;
import app.adapter.TreeAdapter;
import app.base.BaseDialog;
import app.binding.DialogTypeBinding;
import callback.Callback2;
import app.dialog.SwitchClickListener;
import app.norviren.CurvedLinkDrawer;
import app.tree.SpacingItemDecoration;
import com.zallalin.now.widget.treeview.TreeViewEditor;
import com.zallalin.now.widget.treeview.layout.HorizontalTreeLayoutManager;
import com.zallalin.now.widget.treeview.model.NodeModel;
import com.zallalin.now.widget.treeview.model.TreeModel;
import app.util.crypto.HttpMethods;
import app.util.crypto.Prefs;
import androidx.viewbinding.ViewBinding;
import hashing.AppSettings;

public final class TypeTreeFragment extends BaseDialog {

    /**
     * 0 picks select_type as the title, 1 picks addto_type and turns on grid multi-select, and any
     * other value picks restore_type.
     */
    public int actionMode;
    public ArrayList<BookBean> books = new ArrayList<>();
    public LinearLayout container;
    /**
     * Fraction of the screen height used for the dialog; for example, 2340 px × 0.8 gives 1872 px
     * after truncation.
     */
    public float heightRatio = 0.8f;
    /**
     * Maps a book parent id to the book nodes with that parent; filled in createBinding's first
     * pass and read in its second pass to attach books under their parents.
     */
    public HashMap<Integer, List<NodeModel<?>>> mChildrenMap;
    /**
     * Feeds showSum in the grid, highlightSelection in the graph tree and the last FileTreeAdapter
     * argument; the grid's own multiSelect flag comes from actionMode instead.
     */
    public boolean multiSelect;
    public NodeModel<BookBean> root;
    /**
     * -2 means no book; with no type either, the flat list gets an empty selection key.
     */
    public int selectedBookId = -2;
    /**
     * -1 means no type; any other value takes priority over the book in the flat list's selection
     * key.
     */
    public int selectedTypeId = -1;
    public NodeModel<Object> selectedNode;
    public TreeModel<BookBean> treeModel;
    public TreeAdapter treeAdapter;
    public TreeViewEditor treeEditor;
    public ArrayList<TypeBean> types = new ArrayList<>();
    public FileTreeAdapter nodeAdapter;
    /**
     * The rows of the flat list in pre-order, appended by collectVisibleNodes.
     */
    public final ArrayList<TreeFileNode> visibleNodes = new ArrayList<>();
    public final HashMap<Integer, LinkedList<NodeModel<Object>>> childListMap;
    public DialogTypeBinding viewBinding;
    /**
     * One TypeItem per book holding the types whose bookId matches; rebuilt on each createBinding.
     */
    public ArrayList<TypeItem> typeItems;
    // Set by the opener: receives the type picked in the tree.
    public Callback2<TypeBean> typeListener;

    public final Callback2<TypeBean> getTypeListener() {
        return typeListener;
    }

    public TypeTreeFragment() {
        typeItems = new ArrayList<>();
        childListMap = new HashMap<>();
    }

    /**
     * Marks the node and every descendant as expanded, depth-first, so the flat list opens with
     * all levels showing.
     */
    public static void expandAll(TreeFileNode treeFileNode) {
        treeFileNode.setExpanded(true);
        for (TreeFileNode child : treeFileNode.getChildren()) {
            expandAll(child);
        }
    }

    public final DialogTypeBinding getBinding() {
        return this.viewBinding;
    }

    /**
     * Appends nodes in pre-order and descends only into expanded nodes, so a collapsed folder adds
     * itself but none of its children. It only appends, so callers clear visibleNodes first.
     */
    public final void collectVisibleNodes(TreeFileNode treeFileNode) {
        this.visibleNodes.add(treeFileNode);
        if (treeFileNode.isExpanded()) {
            for (TreeFileNode child : treeFileNode.getChildren()) {
                collectVisibleNodes(child);
            }
        }
    }

    @Override
    public final void setDialogHeight() {
        // The field is set before the base method runs, so the base method sees the new height.
        this.dialogHeight = (int) (((float) getDisplayMetrics().heightPixels) * this.heightRatio);
        super.setDialogHeight();
    }

    /**
     * Builds the file tree below a node that stands for book id parentId. It first adds each book
     * whose parentId matches and recurses into it with that book's id, then adds each type whose
     * bookId matches, so sub-books come before types, each in list order. Every child's level is
     * the parent's level + 1. Book parent links must form a tree, because a cycle would recurse
     * without end.
     */
    public final void buildChildNodes(TreeFileNode treeFileNode, int parentId) {
        ArrayList<BookBean> bookList = this.books;
        int bookCount = bookList.size();
        int bookIndex = 0;
        while (bookIndex < bookCount) {
            BookBean bookBean = bookList.get(bookIndex);
            bookIndex++;
            if (bookBean.getParentId() == parentId) {
                TreeFileNode.Companion companion = TreeFileNode.Companion;
                TreeFileNode fromBookBean = companion.fromBookBean(bookBean, treeFileNode.getLevel() + 1, treeFileNode);
                fromBookBean.setParent(treeFileNode);
                treeFileNode.getChildren().add(fromBookBean);
                buildChildNodes(fromBookBean, bookBean.getBookId());
            }
        }
        ArrayList<TypeBean> typeList = this.types;
        int typeCount = typeList.size();
        int typeIndex = 0;
        while (typeIndex < typeCount) {
            TypeBean typeBean = typeList.get(typeIndex);
            typeIndex++;
            if (typeBean.getBookId() == parentId) {
                TreeFileNode.Companion companion = TreeFileNode.Companion;
                TreeFileNode fromTypeBean = companion.fromTypeBean(typeBean, treeFileNode.getLevel() + 1, treeFileNode);
                fromTypeBean.setParent(treeFileNode);
                treeFileNode.getChildren().add(fromTypeBean);
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Cleared first so a rebuilt view holds no groups from an earlier call.
        this.typeItems.clear();
        Iterator<BookBean> bookIterator = this.books.iterator();
        while (bookIterator.hasNext()) {
            BookBean book = bookIterator.next();
            // The types list is scanned once per book; a type whose bookId matches no book lands
            // in no group.
            ArrayList<TypeBean> bookTypes = new ArrayList<>();
            TypeItem typeItem = new TypeItem(book, bookTypes);
            Iterator<TypeBean> typeIterator = this.types.iterator();
            while (typeIterator.hasNext()) {
                TypeBean type = typeIterator.next();
                if (type.getBookId() == book.getBookId()) {
                    typeItem.getList().add(type);
                }
            }
            this.typeItems.add(typeItem);
        }
        this.viewBinding = DialogTypeBinding.inflate(getLayoutInflater());
        // Each preference read in this method is preceded by this lazy creation, so no read sees a
        // null instance.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // 0: expandable list, 1: graph tree, anything else hides both
        int treeType = Prefs.getInt(AppSettings.instance, "tree_type", 0);
        if (treeType == 0) {
            getBinding().btnFit.setVisibility(View.GONE);
            getBinding().baseTreeView.setVisibility(View.GONE);
            // 0 is View.VISIBLE; btnFit refreshes the graph tree, so it is shown only together
            // with that view.
            getBinding().rvType.setVisibility(0);
        } else if (treeType == 1) {
            getBinding().baseTreeView.setVisibility(0);
            getBinding().rvType.setVisibility(View.GONE);
            getBinding().btnFit.setVisibility(0);
        } else {
            getBinding().btnFit.setVisibility(View.GONE);
            getBinding().baseTreeView.setVisibility(View.GONE);
            getBinding().rvType.setVisibility(View.GONE);
        }
        DialogTypeBinding dialogTypeBinding = getBinding();
        int mode = this.actionMode;
        // For example, actionMode 2, or any value other than 0 and 1, falls through to
        // restore_type.
        int titleRes = mode == 0 ? R.string.select_type : mode == 1 ? R.string.addto_type : R.string.restore_type;
        dialogTypeBinding.title.setText(getString(titleRes));
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // the lock button is shown when either the fingerprint or the pattern lock is enabled
        boolean lockOpen = HttpMethods.getBoolean(AppSettings.instance, "encrptbox_finger_lock_open", false);
        if (!lockOpen) {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            // The pattern setting is read only when the fingerprint setting is off.
            lockOpen = HttpMethods.getBoolean(AppSettings.instance, "encrptbox_pattern_lock_open", false);
        }
        if (lockOpen) {
            getBinding().imgLock.setVisibility(0);
            getBinding().imgLock.setOnClickListener(new SwitchClickListener(2, this));
        }
        ExpandableRecyclerView expandableRecyclerView = getBinding().rvType;
        Context context = expandableRecyclerView.getContext();
        StatisticTypeAdapter typeAdapter = new StatisticTypeAdapter(context, this.typeItems);
        // Grid multi-select follows actionMode 1, not the multiSelect field, which drives showSum
        // here.
        typeAdapter.multiSelect = this.actionMode == 1;
        typeAdapter.showSum = this.multiSelect;
        typeAdapter.selectedBookId = this.selectedBookId;
        typeAdapter.selectedTypeId = this.selectedTypeId;

        // Two columns; the span-size lookup built from the adapter decides how many columns each
        // row spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(expandableRecyclerView.getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new StatisticSpanSizeLookup(typeAdapter));
        expandableRecyclerView.setLayoutManager(gridLayoutManager);
        typeAdapter.load();
        typeAdapter.childClickListener = new BookItemPositionListener(this);
        typeAdapter.hasNoChildListener = new NotAddTipConsumer(this);
        expandableRecyclerView.setAdapter(typeAdapter);

        // The graph tree is built on every call, even when tree_type leaves it hidden.
        GysoTreeView gysoTreeView = getBinding().baseTreeView;
        // The listener is read once here; BookTreeListener gets this value, not any later
        // reassignment of the field.
        Callback2<TypeBean> typeListener = getTypeListener();
        TreeAdapter adapter = new TreeAdapter();
        this.treeAdapter = adapter;
        adapter.highlightSelection = this.multiSelect;
        adapter.selectedBookId = this.selectedBookId;
        adapter.selectedTypeId = this.selectedTypeId;
        int lineColor = requireContext().getColor(R.color.node_line);
        CurvedLinkDrawer linkDrawer = new CurvedLinkDrawer(lineColor);
        HorizontalTreeLayoutManager treeLayoutManager = new HorizontalTreeLayoutManager(requireContext(), linkDrawer);
        gysoTreeView.setAdapter(this.treeAdapter);
        gysoTreeView.setTreeLayoutManager(treeLayoutManager);
        String string = getString(R.string.app_name);
        // A synthetic root titled with the app name; top-level books attach to it only if their
        // parentId equals this bean's bookId.
        BookBean bookBean = new BookBean(0, 0, 0, string);
        NodeModel<BookBean> rootNode = this.root = new NodeModel<>(bookBean);
        this.treeModel = new TreeModel<>(rootNode);
        this.mChildrenMap = new HashMap<>();
        // Holds the root followed by every book node in books order; the second pass walks it to
        // attach sub-books.
        List nodes = new ArrayList();
        nodes.add(this.root);
        int bookCount = this.books.size();
        int bookIndex = 0;
        while (bookIndex < bookCount) {
            NodeModel bookNode = new NodeModel(this.books.get(bookIndex));
            int typeCount = this.types.size();
            int typeIndex = 0;
            while (typeIndex < typeCount) {
                // Types go straight under their book, in types order, as each book node is
                // created.
                if (this.types.get(typeIndex).getBookId() == this.books.get(bookIndex).getBookId()) {
                    NodeModel typeNode = new NodeModel(this.types.get(typeIndex));
                    bookNode.hasChildren = true;
                    this.treeModel.addNode(bookNode, typeNode);
                }
                typeIndex++;
            }
            // group book nodes by their parent id so they can be attached in the next pass
            if (this.mChildrenMap.containsKey(this.books.get(bookIndex).getParentId())) {
                Object siblings = this.mChildrenMap.get(this.books.get(bookIndex).getParentId());
                ((List) siblings).add(bookNode);
            } else {
                ArrayList siblings = new ArrayList();
                siblings.add(bookNode);
                this.mChildrenMap.put(this.books.get(bookIndex).getParentId(), siblings);
            }
            nodes.add(bookNode);
            bookIndex++;
        }
        // Second pass: for each node, looks up the books whose parentId equals its bookId and adds
        // them as children, so nesting works whatever order books come in. For example, with A (id
        // 5) and B (id 7, parentId 5), mChildrenMap holds 5 → [B], and B is added under A. A book
        // whose parentId matches no listed book and not the root is never attached.
        int nodeCount = nodes.size();
        int nodeIndex = 0;
        while (nodeIndex < nodeCount) {
            NodeModel node = (NodeModel) nodes.get(nodeIndex);
            // The key is boxed from the node's bookId to match the parent-id keys stored above;
            // every entry in nodes holds a BookBean, so the cast holds.
            List children = (List) this.mChildrenMap.get(Integer.valueOf(((BookBean) node.value).getBookId()));
            if (children != null) {
                int childCount = children.size();
                int childIndex = 0;
                while (childIndex < childCount) {
                    node.hasChildren = true;
                    this.treeModel.addNode(node, (NodeModel) children.get(childIndex));
                    childIndex++;
                }
            }
            nodeIndex++;
        }
        // The selection is reset to the root on every build.
        this.selectedNode = (NodeModel<Object>) (NodeModel) this.root;
        TreeAdapter treeViewAdapter = this.treeAdapter;
        // The model is assigned before the adapter is notified, so the adapter sees the new model;
        // refresh then redraws the view.
        treeViewAdapter.treeModel = this.treeModel;
        treeViewAdapter.notifyDataSetChange();
        gysoTreeView.refresh();
        // The editor is taken from the view only after refresh; until then, addChildrenRecursive
        // skips its editor calls.
        this.treeEditor = gysoTreeView.getEditor();
        this.treeAdapter.listener = new BookTreeListener(this, typeListener);
        // The fit button just re-runs refresh on the graph tree.
        getBinding().btnFit.setOnClickListener(v -> getBinding().baseTreeView.refresh());

        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // tree type 2 shows a flat file-tree list inserted into the root layout
        if (Prefs.getInt(AppSettings.instance, "tree_type", 0) == 2) {
            LinearLayout linearLayout = new LinearLayout(requireContext());
            // 1 is LinearLayout.VERTICAL, and -1 is MATCH_PARENT in both layout params.
            linearLayout.setOrientation(1);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.container = linearLayout;
            RecyclerView recyclerView = new RecyclerView(requireContext());
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.visibleNodes.clear();
            String rootName = requireContext().getString(R.string.app_name);
            TreeFileNode treeFileNode = new TreeFileNode(0, rootName, true, 0, true, null, new ArrayList<>(), null, null, 0);
            // Books whose parentId is 0 and types whose bookId is 0 go directly under this root.
            buildChildNodes(treeFileNode, 0);
            // Everything is expanded before collecting, so visibleNodes ends up holding the whole
            // tree in pre-order.
            expandAll(treeFileNode);
            this.visibleNodes.clear();
            collectVisibleNodes(treeFileNode);
            // For example, type 12 gives "Type-12" whatever the book; type -1 with book 3 gives
            // "Book-3"; type -1 with book -2 gives an empty key.
            String selectedKey;
            if (this.selectedTypeId != -1) {
                selectedKey = "Type-" + this.selectedTypeId;
            } else if (this.selectedBookId == -2) {
                selectedKey = "";
            } else {
                selectedKey = "Book-" + this.selectedBookId;
            }
            // TreeNodeClickListener sends type clicks to typeListener and dismisses the dialog.
            this.nodeAdapter = new FileTreeAdapter(this.visibleNodes, selectedKey, new TreeNodeClickListener(this), false, this.multiSelect);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(defaultItemAnimator);
            // 1 dp converted to pixels and truncated; for example, a density of 2.75 gives 2 px
            // between items.
            SpacingItemDecoration decoration = new SpacingItemDecoration((int) (((float) 1) * requireContext().getResources().getDisplayMetrics().density));
            recyclerView.addItemDecoration(decoration);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(nodeAdapter);
            ViewGroup viewGroup = this.container;
            if (viewGroup != null) {
                viewGroup.addView(recyclerView);
            }
            DialogTypeBinding binding2 = getBinding();
            LinearLayout linearLayout2 = this.container;
            // Index 1 places the list right after the root view's first child.
            binding2.rootView.addView(linearLayout2, 1);
        }
        return getBinding();
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Re-attaches a list of nodes under nodeModel through the tree editor, depth-first. A type
     * child is added as it is. A book child has its children moved out first, then is added and
     * gets them back one by one through recursion, so every level passes through the editor. A
     * null list does nothing, and a non-empty list marks nodeModel as having children.
     */
    public final void addChildrenRecursive(NodeModel<BookBean> nodeModel, LinkedList<NodeModel<Object>> linkedList) {
        if (linkedList != null) {
            int i = 0;
            int size = linkedList.size();
            while (i < size) {
                int index = i;
                i++;
                nodeModel.hasChildren = true;
                Object obj = linkedList.get(index);
                NodeModel childNode = (NodeModel) obj;
                if (childNode.value instanceof BookBean) {
                    // detach the grandchildren so they are re-added through the editor below this node
                    LinkedList grandChildren = new LinkedList();
                    LinkedList childNodes = childNode.childNodes;
                    grandChildren.addAll(childNodes);
                    childNodes.clear();
                    TreeViewEditor editor = this.treeEditor;
                    // With no editor yet, nothing is attached, but each book child's children are
                    // still moved out and cleared.
                    if (editor != null) {
                        editor.addChild(nodeModel, childNode);
                    }
                    addChildrenRecursive(childNode, grandChildren);
                } else {
                    TreeViewEditor editor = this.treeEditor;
                    if (editor != null) {
                        editor.addChild(nodeModel, childNode);
                    }
                }
            }
        }
    }
}
