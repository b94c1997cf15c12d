/*
 * Shows an outline tree as an indented, collapsible list whose rows switch between rendered
 * Markdown and an editable title. allNodes holds every node in flat form, rebuildChildMap indexes
 * each node's direct children from it, and rebuildVisibleNodes refills visibleNodes through
 * NodeFilterConsumer. visibleNodes is the only list the rows read. rebuildVisibleNodes sends no
 * notify, while rebuildChildMap ends with a full refresh, so calling it after a visible rebuild
 * redraws the rows. In edit mode one editPosition is tracked; its field gets a text watcher kept
 * in the view tag, which binds and OutlineFocusListener swap.
 */
package app.adapter;

import io.noties.markwon.Markwon;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.modules.edit.AiModelListener;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import hashing.AppSettings;

import hashing.AppSettings;

import outline.OutlineCallback;


import zenvoVan.MarkdownUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class OutlineAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<OutLineNode> allNodes;
    /**
     * Text size in sp for both title views, read once from the content_size setting with 16 as the
     * default, so a changed setting needs a new adapter.
     */
    public final int contentSizeSp;
    /**
     * Keys are node objects and values are their direct-child lists. A node missing as a key is
     * drawn as if it had children.
     */
    public final HashMap childrenMap;
    public final OutlineCallback editListener;
    /**
     * Position of the row being edited, or -1 for none; OutlineFocusListener sets it when a field
     * gains focus.
     */
    public int editPosition;
    public int indentPx;
    public final Markwon markdownRenderer;
    public int lineWidthPx;
    /**
     * When true, rows show rendered Markdown; when false, rows show the edit field. It starts in
     * preview.
     */
    public boolean previewMode;
    /**
     * Rows in display order; every position the RecyclerView hands in indexes this list.
     */
    public final ArrayList<OutLineNode> visibleNodes;

    public OutlineAdapter(OutLineEditActivity callback, AiModelListener activity) {
        this.editPosition = -1;
        this.previewMode = true;
        this.visibleNodes = new ArrayList();
        this.allNodes = new ArrayList();
        this.childrenMap = new HashMap();
        this.indentPx = 0;
        this.lineWidthPx = 0;
        // The settings singleton is created on demand so that getInt below has an instance to
        // read.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        this.contentSizeSp = AppSettings.getInt("content_size", 16);
        this.activity = callback;
        this.editListener = activity;
        Intrinsics.checkNotNullParameter(callback, "context");
        // Converts dp to pixels, truncating: density 2.0 gives a 2-px line width and a 32-px
        // indent step.
        this.lineWidthPx = (int) (((float) 1) * callback.getResources().getDisplayMetrics().density);
        this.indentPx = (int) (((float) 16) * callback.getResources().getDisplayMetrics().density);
        this.markdownRenderer = MarkdownUtils.createDetailRenderer(AppConfig.themeMode, callback, true, true);
    }

    @Override
    public final int getItemCount() {
        return visibleNodes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OutlineViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_outline, viewGroup, false));
    }

    // Maps every node to the list of its direct children
    public final void rebuildChildMap() {
        // Quadratic: each node scans the whole list for nodes whose parentId equals its nodeId.
        // For example A (id 1), B (id 2, parent 1) and C (id 3, parent 1) give A→[B, C], B→[] and
        // C→[]. Leaves get an empty list, which is what lets binding hide their arrow.
        childrenMap.clear();
        int i3 = 0;
        while (true) {
            ArrayList<OutLineNode> arrayList = allNodes;
            if (i3 >= arrayList.size()) {
                break;
            }
            OutLineNode outLineNode = arrayList.get(i3);
            OutLineNode outLineNode2 = arrayList.get(i3);
            ArrayList arrayList2 = new ArrayList();
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                if (outLineNode2.nodeId == arrayList.get(i4).parentId) {
                    arrayList2.add((OutLineNode) arrayList.get(i4));
                }
            }
            childrenMap.put(outLineNode, arrayList2);
            i3++;
        }
        // Full refresh, because any row's arrow may have changed.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OutlineViewHolder outlineViewHolder = (OutlineViewHolder) viewHolder;
        OutLineNode outLineNode = this.visibleNodes.get(i);
        // Recycled holders still carry earlier guide lines, so they are cleared before this node's
        // level is drawn.
        outlineViewHolder.indentLayout.removeAllViews();
        ((LinearLayout.LayoutParams) outlineViewHolder.indentLayout.getLayoutParams()).width = outLineNode.level * this.indentPx;
        outlineViewHolder.indentLayout.setLayoutParams(outlineViewHolder.indentLayout.getLayoutParams());
        // One vertical guide line per level. At density 1, indentPx 16 and lineWidthPx 1 give
        // margins of 4 and 11, so each 1-px line plus its margins fills one 16-px step; level 2
        // draws two lines in a 32-px strip.
        for (int i2 = 0; i2 < outLineNode.level; i2++) {
            View view = new View(this.activity);
            view.setAlpha(0.6f);
            view.setBackgroundColor(this.activity.getColor(R.color.node_line));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, -1);
            layoutParams.leftMargin = this.indentPx / 4;
            layoutParams.rightMargin = ((this.indentPx * 3) / 4) - this.lineWidthPx;
            view.setLayoutParams(layoutParams);
            outlineViewHolder.indentLayout.addView(view);
        }
        // The arrow is hidden only for a node known to have no children. state 1 marks an expanded
        // node, shown with a down arrow and no background; any other state is drawn collapsed.
        if (this.childrenMap.get(outLineNode) == null || !((List) this.childrenMap.get(outLineNode)).isEmpty()) {
            outlineViewHolder.openIcon.setVisibility(0);
            outlineViewHolder.openIcon.setImageResource(outLineNode.state == 1 ? R.drawable.arr_down : R.drawable.arr_left);
            outlineViewHolder.stateIcon.setBackgroundResource(outLineNode.state == 1 ? 0 : R.drawable.outline_node_bg);
        } else {
            outlineViewHolder.openIcon.setVisibility(8);
            outlineViewHolder.stateIcon.setBackgroundResource(0);
        }
        // Unit 2 is scaled pixels, so the setting follows the user's font scale.
        outlineViewHolder.editView.setTextSize(2, (float) this.contentSizeSp);
        outlineViewHolder.titleView.setTextSize(2, (float) this.contentSizeSp);
        if (this.previewMode) {
            outlineViewHolder.titleView.setVisibility(0);
            outlineViewHolder.editView.setVisibility(8);
            // Top-level titles get a "### " prefix so they render as Markdown headings; deeper
            // titles are trimmed instead.
            String str = outLineNode.level == 0 ? "### " + outLineNode.title : outLineNode.title.trim();
            this.markdownRenderer.setMarkdown(outlineViewHolder.titleView, str);
            // Listeners are cleared on the hidden edit field so it no longer changes editPosition
            // or reacts to editor actions.
            outlineViewHolder.editView.setOnFocusChangeListener(null);
            outlineViewHolder.editView.setOnEditorActionListener(null);
        } else {
            outlineViewHolder.titleView.setVisibility(8);
            outlineViewHolder.editView.setVisibility(0);
            outlineViewHolder.editView.setText(outLineNode.title);
            outlineViewHolder.titleView.setText(outLineNode.title);
            // A new focus listener on each bind carries this row's current position and node.
            outlineViewHolder.editView.setOnFocusChangeListener(new OutlineFocusListener(this, i, outlineViewHolder, outLineNode));
            // Only the row at editPosition regains focus and a live watcher. Removing the tag's
            // old watcher first keeps one watcher per field across rebinds.
            if (this.editPosition == i) {
                outlineViewHolder.editView.requestFocus();
                if (outlineViewHolder.editView.getTag() instanceof TextWatcher) {
                    EditText editText = outlineViewHolder.editView;
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                OutlineTextWatcher outlineTextWatcher = new OutlineTextWatcher(this, i, outLineNode);
                outlineViewHolder.editView.setTag(outlineTextWatcher);
                outlineViewHolder.editView.addTextChangedListener(outlineTextWatcher);
            } else {
                // Other rows drop focus and their watcher, so typing cannot reach a node the row
                // no longer shows.
                outlineViewHolder.editView.clearFocus();
                if (outlineViewHolder.editView.getTag() instanceof TextWatcher) {
                    EditText editText2 = outlineViewHolder.editView;
                    editText2.removeTextChangedListener((TextWatcher) editText2.getTag());
                }
            }
        }
        outlineViewHolder.openIcon.setOnClickListener(new ClickActionListener(this, outLineNode, outlineViewHolder, 0));
        ViewGroup.MarginLayoutParams layoutParams2 = (RecyclerView.LayoutParams) outlineViewHolder.itemView.getLayoutParams();
        // The last row gets an 80 dp bottom margin (160 px at density 2). Other rows are reset to
        // 0 because holders are reused.
        boolean z = i == this.visibleNodes.size() - 1;
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "context");
        layoutParams2.bottomMargin = (int) ((z ? 80 : 0) * activity2.getResources().getDisplayMetrics().density);
    }

    public final void expandNode(OutLineNode outLineNode, int i) {
        // Nodes without a non-empty child list are ignored. Only direct children are inserted,
        // right after row i and in childrenMap order, so i must be the node's current position in
        // visibleNodes.
        if (this.childrenMap.get(outLineNode) != null && !((List) this.childrenMap.get(outLineNode)).isEmpty()) {
            this.visibleNodes.addAll(i + 1, (Collection) this.childrenMap.get(outLineNode));
            outLineNode.state = 1;
            notifyItemRangeInserted(i + 1, ((List) this.childrenMap.get(outLineNode)).size());
            // Row i is redrawn so its arrow shows the expanded state.
            notifyItemChanged(i);
        }
    }

    public final void collapseNode(OutLineNode outLineNode) {
        // Sets state 0 on every descendant, depth first. The node's own state, visibleNodes and
        // notifications are not touched here.
        if (this.childrenMap.get(outLineNode) != null && !((List) this.childrenMap.get(outLineNode)).isEmpty()) {
            for (OutLineNode next : (List<OutLineNode>) this.childrenMap.get(outLineNode)) {
                next.state = 0;
                collapseNode(next);
            }
        }
    }

    public final OutLineNode getNode(int i) {
        // Throws IndexOutOfBoundsException for a position outside visibleNodes.
        return visibleNodes.get(i);
    }

    public final void rebuildVisibleNodes() {
        // The filter fills a fresh list before visibleNodes is replaced. No notify is sent, so
        // callers must refresh the rows.
        ArrayList arrayList = new ArrayList();
        allNodes.forEach(new NodeFilterConsumer(this, arrayList));
        visibleNodes.clear();
        visibleNodes.addAll(arrayList);
    }

    public final class OutlineViewHolder extends RecyclerView.ViewHolder {
        public final EditText editView;
        public final LinearLayout indentLayout;
        public final ImageView openIcon;
        public final TextView titleView;
        public final ImageView stateIcon;

        public OutlineViewHolder(View view) {
            super(view);
            // Views are looked up by id without null checks; a layout missing one leaves that
            // field null.
            this.indentLayout = (LinearLayout) view.findViewById(R.id.ly_left);
            this.titleView = (TextView) view.findViewById(R.id.tvTitle);
            this.editView = (EditText) view.findViewById(R.id.etTitle);
            this.openIcon = (ImageView) view.findViewById(R.id.ivOpen);
            this.stateIcon = (ImageView) view.findViewById(R.id.ivState);
        }
    }
}
