/*
 * Shows a tree of nodes as a flat list of rows, where a directory's visible descendants sit right
 * after it. The nodes list is the shared state: it is the caller's list, and toggleExpand and
 * addChildNodes insert into it or remove from it in place. Rows are indented by level. Directories
 * get a folder icon and an arrow; other nodes get a tip icon tinted with their type's colour. Taps
 * on the indent, icon or arrow toggle expansion. A tap on the title reports the node and, in
 * selectable mode, records and saves its unique id.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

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

import hashing.AppSettings;

import callback.Callback2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.random.Random;

public final class FileTreeAdapter extends RecyclerView.Adapter {
    public final boolean selectable;
    public final Callback2<TreeFileNode> selectionListener;
    public final boolean showNoteCount;
    /**
     * Unique id of the highlighted row; an empty string means no row matches.
     */
    public String selectedUniqueId;
    /**
     * Same key the constructor reads when no initial id is given, so a saved choice comes back
     * next time.
     */
    public final String prefKey;
    /**
     * Holds only the rows currently visible; collapsed subtrees are left out.
     */
    public final List<TreeFileNode> nodes;

    public FileTreeAdapter(ArrayList<TreeFileNode> nodeList, String initialSelectedNodeUniqueId, Callback2<TreeFileNode> selectionListener, boolean showNoteCount2, boolean selectable2) {
        Intrinsics.checkNotNullParameter(nodeList, "nodeList");
        Intrinsics.checkNotNullParameter(initialSelectedNodeUniqueId, "initialSelectedNodeUniqueId");
        this.nodes = nodeList;
        this.selectionListener = selectionListener;
        this.showNoteCount = showNoteCount2;
        this.selectable = selectable2;
        this.selectedUniqueId = "";
        this.prefKey = "selected_tree_node_unique_id";
        // An empty id falls back to the last saved selection, creating the settings instance
        // first. If nothing was saved, the id stays empty.
        if (initialSelectedNodeUniqueId.length() == 0) {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            initialSelectedNodeUniqueId = AppSettings.getString("selected_tree_node_unique_id", "");
        }
        this.selectedUniqueId = initialSelectedNodeUniqueId;
    }

    // Derives the last two arguments from the bit mask
    public FileTreeAdapter(ArrayList arrayList, String str, Callback2 listener, boolean z, int i) {
        // Bit 8 alone decides showNoteCount and ignores z; bit 16 forces selectable to true,
        // otherwise z is used. For example, i = 24 gives showNoteCount true and selectable true,
        // while i = 0 gives false and z.
        this(arrayList, str, listener, (i & 8) != 0, (i & 16) != 0 ? true : z);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_node, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FileNodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FileNodeViewHolder viewHolder = (FileNodeViewHolder) holder;
        TreeFileNode node = this.nodes.get(pos);
        Intrinsics.checkNotNullParameter(node, "node");
        ViewGroup.LayoutParams layoutParams = viewHolder.indentSpace.getLayoutParams();
        // Indent is 40 pixels per level, so a level-3 node gets a 120-pixel gap.
        layoutParams.width = node.getLevel() * 40;
        viewHolder.indentSpace.setLayoutParams(layoutParams);
        // Rows that do not match, or every row when not selectable, are set back to transparent,
        // which also clears a highlight left on a recycled view.
        if (!this.selectable || !Intrinsics.areEqual((Object)node.getUniqueId(), (Object)this.selectedUniqueId)) {
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_file_select);
        }
        viewHolder.titleView.setText(node.getTitle());
        if (this.showNoteCount) {
            viewHolder.hintView.setText(String.valueOf(node.getNoteCount()));
            viewHolder.hintView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hintView.setVisibility(View.GONE);
        }
        if (node.isDirectory()) {
            viewHolder.folderIcon.setImageResource(R.drawable.folder);
            // INVISIBLE rather than GONE keeps the arrow's space, so titles with and without an
            // arrow stay aligned.
            if (!node.getChildren().isEmpty()) {
                viewHolder.expandIcon.setVisibility(View.VISIBLE);
                viewHolder.expandIcon.setImageResource(node.isExpanded() ? R.drawable.arr_down : R.drawable.arr_right);
            } else {
                viewHolder.expandIcon.setVisibility(View.INVISIBLE);
            }
            // Removes a type tint that a recycled view may carry from a file row.
            viewHolder.folderIcon.clearColorFilter();
        } else {
            viewHolder.folderIcon.setImageResource(R.drawable.tip);
            viewHolder.expandIcon.setVisibility(View.INVISIBLE);
            TypeBean type = node.getTypeBean();
            if (type != null) {
                try {
                    String it = type.getColorId();
                    // The colour string goes through the same parse-or-random fallback as
                    // ColorPickAdapter.
                    Intrinsics.checkNotNullParameter(it, "color");
                    int newColor = -1;
                    try {
                        newColor = Color.parseColor(it);
                    } catch (Exception unused) {
                        // Unparsable color: fall back to a random opaque color
                        newColor = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
                    }
                    viewHolder.folderIcon.setColorFilter(newColor);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        // toggleExpand ignores nodes that are not directories, so these taps do nothing on file
        // rows.
        viewHolder.indentSpace.setOnClickListener(v -> toggleExpand(node));
        viewHolder.folderIcon.setOnClickListener(v -> toggleExpand(node));
        viewHolder.expandIcon.setOnClickListener(v -> toggleExpand(node));
        // A tap on the title picks the node; in selectable mode the choice is kept under prefKey.
        viewHolder.titleView.setOnClickListener(v -> {
            if (selectable) {
                // Selection is kept in memory and in settings, but no redraw is asked for here;
                // the highlight moves when rows are next bound.
                selectedUniqueId = node.getUniqueId();
                AppSettings.putValue(prefKey, selectedUniqueId);
            }
            selectionListener.onResult(node);
        });
    }

    @Override
    public int getItemCount() {
        return this.nodes.size();
    }

    /**
     * Inserts the node's children from position onward. It recurses into each child that is an
     * expanded, non-empty directory, so every child is followed by its own visible subtree. It
     * returns the index just after the last inserted row. Example: children A (expanded, holding
     * A1 and A2) and B at position 5 give A=5, A1=6, A2=7, B=8, and 9 is returned.
     */
    public final int addChildNodes(TreeFileNode node, int position) {
        int i = position;
        for (TreeFileNode child : node.getChildren()) {
            this.nodes.add(i, child);
            i++;
            if (child.isDirectory() && child.isExpanded() && !child.getChildren().isEmpty()) {
                i = addChildNodes(child, i);
            }
        }
        return i;
    }

    public final void toggleExpand(TreeFileNode node) {
        int index;
        boolean isInChildren;
        if (node.isDirectory()) {
            // The flag flips before the lookup, so a node missing from the list still changes
            // state but gets no rows and no redraw.
            node.setExpanded(!node.isExpanded());
            index = this.nodes.indexOf(node);
            if (index != -1) {
                if (!node.isExpanded()) {
                    // Remove the following rows while they descend from the collapsed node
                    int index3 = index + 1;
                    ListIterator<TreeFileNode> iterator = this.nodes.listIterator(index3);
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        TreeFileNode child = iterator.next();
                        TreeFileNode parent = child;
                        // Walks up the parent chain; reaching a node with no parent means this row
                        // is outside the collapsed subtree.
                        while (true) {
                            isInChildren = false;
                            TreeFileNode it = parent.getParent();
                            if (it == null) {
                                break;
                            } else if (Intrinsics.areEqual((Object)it, (Object)node)) {
                                isInChildren = true;
                                break;
                            } else {
                                parent = it;
                            }
                        }
                        if (isInChildren) {
                            iterator.remove();
                        } else {
                            break;
                        }
                    }
                } else {
                    // Nested directories keep their own expanded flags while hidden, so expanding
                    // the parent again restores their open subtrees as well.
                    int position = index + 1;
                    for (TreeFileNode child2 : node.getChildren()) {
                        this.nodes.add(position, child2);
                        position++;
                        if (child2.isDirectory() && child2.isExpanded() && !child2.getChildren().isEmpty()) {
                            position = addChildNodes(child2, position);
                        }
                    }
                }
                // The number of rows added or removed varies, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up the five row views once per holder; each lookup is null-checked, so the layout must
     * contain all five ids.
     */
    public final class FileNodeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView folderIcon;
        public final ImageView expandIcon;
        public final TextView titleView;
        public final TextView hintView;
        public final View indentSpace;

        public FileNodeViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.icon_folder);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon_folder)");
            this.folderIcon = (ImageView)findViewById;
            View findViewById2 = itemView.findViewById(R.id.icon_expand_collapse);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.icon_expand_collapse)");
            this.expandIcon = (ImageView)findViewById2;
            View findViewById3 = itemView.findViewById(R.id.text_title);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.text_title)");
            this.titleView = (TextView)findViewById3;
            View findViewById4 = itemView.findViewById(R.id.text_hint);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.text_hint)");
            this.hintView = (TextView)findViewById4;
            View findViewById5 = itemView.findViewById(R.id.indent_space);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.indent_space)");
            this.indentSpace = findViewById5;
        }
    }
}
