/*
 * Shows a file tree as a flat list. nodes holds only the visible rows, in display order. Expanding
 * or collapsing a directory inserts or removes its descendants there, then redraws everything.
 * Tapping a row's indent, icon or arrow toggles it; tapping elsewhere selects it by a composite
 * key, marks it with a check and reports it to listener.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class TreeFileAdapter extends RecyclerView.Adapter<TreeFileAdapter.TreeViewHolder> {

    /**
     * This is the caller's list itself, so toggling changes that list as well.
     */
    public final List<TreeFileNode> nodes;
    public final Callback2<TreeFileNode> listener;
    /**
     * Key of the selected row in the form id;level;uniqueId, or empty when nothing is selected.
     */
    public String selectedKey;

    public TreeFileAdapter(ArrayList<TreeFileNode> nodeList, Callback2<TreeFileNode> function1) {
        Intrinsics.checkNotNullParameter(nodeList, "nodeList");
        this.nodes = nodeList;
        this.listener = function1;
        this.selectedKey = "";
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_manager, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        TreeFileNode node = nodes.get(position);
        Intrinsics.checkNotNullParameter(node, "node");

        View indentSpace = holder.indentSpace;
        ViewGroup.LayoutParams layoutParams = indentSpace.getLayoutParams();
        // The indent grows 40 pixels per level, so a level-3 node starts 120 pixels in.
        layoutParams.width = node.getLevel() * 40;
        indentSpace.setLayoutParams(layoutParams);

        // For example, id 7, level 2 and uniqueId 9 give "7;2;9", which is compared with
        // selectedKey to decide whether to show the check.
        String key2 = node.getId() + ";" + node.getLevel() + ";" + node.getUniqueId();
        String title = node.getTitle();
        TextView textView = holder.titleView;

        if (key2.equals(selectedKey)) {

            title += "  ✓  ";
        }

        textView.setText(title);
        if (node.isDirectory()) {

            holder.folderIcon.setImageResource(R.drawable.folder);
            // A recycled holder may still carry a file row's tint, so directories clear it.
            holder.folderIcon.clearColorFilter();
            if (!node.getChildren().isEmpty()) {

                holder.expandIcon.setVisibility(View.VISIBLE);
                holder.expandIcon.setImageResource(node.isExpanded() ? R.drawable.arr_down : R.drawable.arr_right);
            } else {

                // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned with
                // rows that have an arrow.
                holder.expandIcon.setVisibility(View.INVISIBLE);
            }
        } else {

            holder.folderIcon.setImageResource(R.drawable.tip);
            holder.expandIcon.setVisibility(View.INVISIBLE);
            TypeBean typeBean = node.getTypeBean();
            if (typeBean != null) {

                try {

                    holder.folderIcon.clearColorFilter();
                    String color = typeBean.getColorId();
                    Intrinsics.checkNotNullParameter(color, "color");
                    int parsedColor;
                    try {

                        parsedColor = Color.parseColor(color);
                    } catch (Exception e) {

                        // Unparsable color: fall back to a random opaque color
                        parsedColor = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
                    }
                    holder.folderIcon.setColorFilter(parsedColor);
                } catch (IllegalArgumentException e2) {

                    e2.printStackTrace();
                }
            }
        }

        // These child views take their own taps, so toggling does not also fire the row's
        // selection handler.
        indentSpace.setOnClickListener(v -> toggleNode(node));
        holder.folderIcon.setOnClickListener(v -> toggleNode(node));
        holder.expandIcon.setOnClickListener(v -> toggleNode(node));
        // A tap selects the row (a check mark after the title); tapping it again clears the selection.
        holder.itemView.setOnClickListener(v -> {
            String key = node.getId() + ";" + node.getLevel() + ";" + node.getUniqueId();
            selectedKey = key.equals(selectedKey) ? "" : key;
            // Full refresh, so the previously selected row loses its check mark.
            notifyDataSetChanged();
            listener.onResult(node);
        });
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    /**
     * Flips a directory's expanded flag and updates the visible rows to match; files are ignored.
     * Expanding inserts the children after the node, along with the visible subtrees of expanded
     * children. Collapsing removes the descendant rows that follow it.
     */
    public final void toggleNode(TreeFileNode node) {

        if (!node.isDirectory()) {

            return;
        }

        boolean expanded = !node.isExpanded();
        // The flag flips before the index check, so a node that is not in the list still changes
        // state.
        node.setExpanded(expanded);

        int index = nodes.indexOf(node);
        if (index == -1) {

            return;
        }

        if (expanded) {

            Iterator<TreeFileNode> children2 = node.getChildren().iterator();

            int i = index + 1;
            while (children2.hasNext()) {

                TreeFileNode child = children2.next();
                nodes.add(i, child);
                // i ends just past the last inserted row. For example, a node at index 4 with two
                // leaf children puts them at 5 and 6 and leaves i at 7.
                int startIndex2 = i + 1;

                if (child.isDirectory() && child.isExpanded() && !child.getChildren().isEmpty()) {
                    startIndex2 = insertChildren(child, startIndex2);
                }

                i = startIndex2;
            }
        } else {

            // Remove the rows following the node for as long as they descend from it
            int startIndex3 = index + 1;
            ListIterator<TreeFileNode> iterator = nodes.listIterator(startIndex3);
            while (iterator.hasNext()) {

                TreeFileNode next = iterator.next();
                boolean isChild = false;
                TreeFileNode treeFileNode = next;
                // Walks up the parent chain, so the row is removed when node is any ancestor, not
                // only the direct parent.
                while (true) {

                    treeFileNode = treeFileNode.getParent();

                    if (treeFileNode == null) {

                        break;
                    }

                    if (Intrinsics.areEqual(treeFileNode, node)) {

                        isChild = true;
                        break;
                    }
                }

                if (isChild) {

                    iterator.remove();
                } else {

                    // Descendants follow the node contiguously, so the first row outside the
                    // subtree ends the scan.
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Inserts node's children from currentIndex on, recursing into expanded directories that have
     * children. It returns the index just past the last inserted row. For example, from 3, a first
     * child with one leaf child and then a second child land at 3, 4 and 5, and 6 is returned.
     */
    public final int insertChildren(TreeFileNode node, int currentIndex) {

        Iterator<TreeFileNode> iterator = node.getChildren().iterator();

        int nodeIndex = currentIndex;
        while (iterator.hasNext()) {

            TreeFileNode childNode = iterator.next();
            nodes.add(nodeIndex, childNode);

            int nodeIndex2 = nodeIndex + 1;

            if (childNode.isDirectory() && childNode.isExpanded() && !childNode.getChildren().isEmpty()) {
                nodeIndex2 = insertChildren(childNode, nodeIndex2);
            }

            nodeIndex = nodeIndex2;
        }

        return nodeIndex;
    }

    /**
     * Looks up the four item_tree_manager child views once per holder. Each check throws if an id
     * is absent from the layout.
     */
    public final class TreeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView folderIcon;
        public final ImageView expandIcon;
        public final TextView titleView;
        public final View indentSpace;

        public TreeViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.icon_folder);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon_folder)");
            folderIcon = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.icon_expand_collapse);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon_expand_collapse)");
            expandIcon = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.text_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text_title)");
            titleView = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.indent_space);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.indent_space)");
            indentSpace = findViewById;
        }
    }
}
