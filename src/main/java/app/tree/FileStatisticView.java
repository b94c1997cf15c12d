/*
 * Builds a collapsible tree of books and note types and shows it in a RecyclerView. Each node
 * carries a note count taken from a list of type ids. The constructor reads the stored selection,
 * nests books by parent id with their types beneath, and expands the path to the selected node. It
 * then flattens the visible nodes into nodeList for the adapter. The click listener writes back
 * into selectedId, selectedKey and the static selectedTitle.
 */
package app.tree;

import app.adapter.FileTreeAdapter;

import callback.Callback2;

import hashing.AppSettings;

import app.util.crypto.Prefs;

import kotlin.text.StringsKt;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("ViewConstructor")
public final class FileStatisticView extends LinearLayout {

    /**
     * Created at the end of the constructor over nodeList and null before that.
     */
    public FileTreeAdapter adapter2;

    public final ArrayList<BookBean> books;

    public final ArrayList<TypeBean> types;

    /**
     * One type id per entry; each entry adds one to its type's count and to every book above it.
     * When null, countNotes and addChildren count nothing.
     */
    public final ArrayList<Integer> selectedTypeIds2;

    /**
     * Static, so shared by all instances; the selection listener sets it to a book name or a
     * type's parent title.
     */
    public static String selectedTitle = "";

    /**
     * Holds only the root during the selection search, then is refilled with the visible rows; the
     * adapter receives this same list.
     */
    public final ArrayList<TreeFileNode> nodeList = new ArrayList<>();

    public final boolean selectable;

    @SuppressWarnings("unchecked")
    public FileStatisticView(int height, Activity context, Callback2 typeListener,
                             Callback2 bookListener, ArrayList types, ArrayList books,
                             ArrayList typeNoteIds, boolean selectable) {
        super(context);
        // Preference key under which the selection listener stores the picked node id.
        selectedKey = "selected_tree_node_unique_id";
        selectedId = "";
        this.books = books;
        this.types = types;
        this.selectedTypeIds2 = typeNoteIds;
        this.selectable = selectable;

        // Creates the shared settings object on first use, so Prefs has one to read.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }

        // -2 and -1 are the not-set defaults, and a stored type wins over a book: with type 5 and
        // book 3 stored, the id becomes Type-5.
        int selectedBookId = Prefs.getInt(AppSettings.instance, "select_book_id", -2);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }

        int selectedTypeId = Prefs.getInt(AppSettings.instance, "select_type_id", -1);
        String selected;
        if (selectedTypeId != -1) {
            selected = "Type-" + selectedTypeId;
        } else if (selectedBookId != -2) {
            selected = "Book-" + selectedBookId;
        } else {
            selected = "";
        }

        selectedId = selected;

        // Inflates into this view itself; width -1 is MATCH_PARENT and height is the caller's
        // pixel value.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filestatistic, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(
                -1,
                height));

        RecyclerView view2 = view.findViewById(R.id.rv_tree);

        nodeList.clear();
        final String str = getContext().getString(R.string.app_name);
        // The root stands for the whole collection, titled with the app name, and counts every
        // entry of the type id list.
        TreeFileNode root = new TreeFileNode(0, str, true, 0, true,
                null, new ArrayList<>(), null, null,
                0);
        root.setNoteCount(typeNoteIds.size());
        nodeList.add(root);
        // Books with parent id 0 and types in book 0 become the root's direct children.
        addChildren(root, 0);
        boolean noSelection = selectedId.length() == 0;
        if (!noSelection) {
            String targetId = selectedId;
            TreeFileNode selectedNode;
            if (nodeList.isEmpty()) {
                selectedNode = null;
            } else {
                selectedNode = findNode(nodeList.get(0), targetId);
            }

            // expand the path to the selected node so that it is visible
            if (selectedNode != null) {
                // A book node is expanded along with every ancestor up to the root. A type node
                // stays collapsed, and only its ancestors open so its row is visible.
                if (!StringsKt.startsWith(selectedNode.getUniqueId(), "Type-", false)) {

                    TreeFileNode parent;
                    do {
                        selectedNode.setExpanded(true);
                        parent = selectedNode.getParent();
                        selectedNode = parent;
                    } while (parent != null);
                } else {
                    TreeFileNode parent = selectedNode.getParent();
                    if (parent != null) {
                        parent.setExpanded(true);
                    }

                    TreeFileNode ancestor = selectedNode.getParent();
                    if (ancestor != null) {
                        ancestor = ancestor.getParent();
                    } else {
                        ancestor = null;
                    }

                    // Starts at the grandparent because the parent was expanded just above.
                    for (; ancestor != null; ancestor = ancestor.getParent()) {
                        ancestor.setExpanded(true);
                    }
                }
            }
        }

        // Rebuilds the list as display rows: the root, then expanded subtrees in depth-first
        // order.
        nodeList.clear();
        addVisible(root);

        String currentId = selectedId;
        NodeSelectListener nodeListener =
                new NodeSelectListener(this, bookListener, typeListener);

        adapter2 = new FileTreeAdapter(nodeList, currentId, nodeListener, true,
                this.selectable);

        view2.setItemAnimator(new DefaultItemAnimator());
        // One density-independent pixel in whole pixels: density 2.0 gives 2, and the cast
        // truncates 0.75 to 0.
        int spacing = (int) (1 *
                context.getResources().getDisplayMetrics().density);
        view2.addItemDecoration(new SpacingItemDecoration(spacing));
        view2.setLayoutManager(new LinearLayoutManager(context));
        view2.setAdapter(adapter2);
    }

    /**
     * Appends the node, then recurses into its children only when it is expanded, so rows under a
     * collapsed node never reach the list.
     */
    public final void addVisible(TreeFileNode node) {
        nodeList.add(node);
        if (node.isExpanded()) {
            for (TreeFileNode child : node.getChildren()) {
                addVisible(child);
            }
        }
    }

    /**
     * Id of the selected node, such as Type-5; an empty string means nothing is selected.
     */
    public String selectedId;

    public final String selectedKey;

    /**
     * Counts list entries that match any type of this book, then adds the same total for each
     * child book, so the result covers the whole subtree. Duplicates each count: with types 7 and
     * 8 in book 3 and the list [7, 7, 8, 9], book 3 gets 3 before its children. Parent ids must
     * form a tree for the recursion to end.
     */
    public final int countNotes(int bookId) {
        int count = 0;
        int childCount = 0;
        if (selectedTypeIds2 != null) {

            for (TypeBean type : types) {
                if (type.getBookId() == bookId) {
                    for (Integer id : selectedTypeIds2) {
                        int typeId = type.getTypeId();
                        if (id != null && id == typeId) {
                            ++count;
                        }
                    }
                }
            }
        }

        for (BookBean book : books) {
            if (book.getParentId() == bookId) {
                int i = book.getBookId();
                childCount += countNotes(i);
            }
        }

        return count + childCount;
    }

    /**
     * Depth-first search that returns the first node whose id equals uniqueId, or null;
     * Objects.equals also copes with null ids.
     */
    public static TreeFileNode findNode(TreeFileNode node, String uniqueId) {
        if (Objects.equals(node.getUniqueId(), uniqueId)) {
            return node;
        } else {

            for (TreeFileNode child : node.getChildren()) {
                TreeFileNode retNode = findNode(child, uniqueId);
                if (retNode != null) {
                    return retNode;
                }
            }
            return null;
        }
    }

    /**
     * Fills node's subtree with child books first, each recursing with its own id and counted over
     * its whole subtree. It then adds this book's types, each counted by how often its id occurs
     * in the list. Under any node, book rows come before type rows, each group in list order.
     */
    public final void addChildren(TreeFileNode node, int parentId) {
        for (BookBean book : books) {
            if (book.getParentId() == parentId) {
                TreeFileNode newNode = TreeFileNode.Companion.fromBookBean(book,
                        node.getLevel() + 1, node);
                newNode.setParent(node);
                node.getChildren().add(newNode);
                newNode.setNoteCount(countNotes(book.getBookId()));
                addChildren(newNode, book.getBookId());
            }
        }

        for (TypeBean type : types) {
            if (type.getBookId() == parentId) {
                TreeFileNode newNode = TreeFileNode.Companion.fromTypeBean(type,
                        node.getLevel() + 1, node);
                newNode.setParent(node);
                node.getChildren().add(newNode);
                ArrayList<Integer> idinList = this.selectedTypeIds2;
                if (idinList != null) {
                    for (Integer id : idinList) {
                        int typeId = type.getTypeId();
                        if (id == null || id != typeId) {
                            continue;
                        }
                        newNode.setNoteCount(newNode.getNoteCount() + 1);
                    }
                }
            }
        }
    }
}
