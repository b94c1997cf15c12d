/*
 * Binds TreeNode values of a tree view into rows, each with a title and an add button. In
 * read-only mode the title is rendered as Markdown and the add button is hidden; otherwise the raw
 * text is shown and long-press is enabled. Titles that contain a table separator are widened by
 * column count. A title tap goes straight to actionListener; the add button and the long-press go
 * through shared dispatcher classes with codes 3 and 2.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.edit.PasteActionListener;
import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.TreeNode;

import hashing.AppSettings;

import app.util.crypto.Prefs;

import io.noties.markwon.Markwon;

import callback.ItemOneCallback;

import com.zallalin.now.widget.treeview.model.NodeModel;


import zenvoVan.MarkdownUtils;

import com.zallalin.now.adapter.ItemCallback;
import com.zallalin.now.widget.treeview.adapter.TreeViewAdapter;
import com.zallalin.now.widget.treeview.adapter.TreeViewHolder;

public final class MarkdownTableAdapter extends TreeViewAdapter<TreeNode> {
    public final Activity activity;
    public final ItemCallback<NodeModel<TreeNode>> actionListener;
    public final Markwon textRenderer;
    public final int textSize;
    public boolean readOnly;

    public MarkdownTableAdapter(Activity activity2, boolean readOnly2, PasteActionListener actionListener2) {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Read once here, so a later change to content_size takes effect only in a new adapter.
        this.textSize = Prefs.getInt(AppSettings.instance, "content_size", 16);
        this.activity = activity2;
        this.readOnly = readOnly2;
        this.actionListener = actionListener2;
        // Built once and reused for every bind.
        this.textRenderer = MarkdownUtils.createDetailRenderer(AppConfig.application, this.activity, true, true);
    }

    @Override
    public TreeViewHolder<TreeNode> onCreateViewHolder(ViewGroup parent, NodeModel<TreeNode> source) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_mind, parent, false);
        // missingId tracks the view being checked, so the error names the first required view that
        // is absent.
        int missingId = R.id.add;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.add) != null) {
            missingId = R.id.name;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.name) != null) {
                LinearLayout layout = (LinearLayout) view;
                return new TreeViewHolder<>(layout, source);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(TreeViewHolder<TreeNode> vh) {
        TextView titleText = vh.view.findViewById(R.id.name);
        ImageView addBtn = vh.view.findViewById(R.id.add);
        NodeModel data = vh.node;
        TreeNode node = (TreeNode) data.value;
        if (node.title.contains(":----------:|")) {
            String str1 = node.title;
            Intrinsics.checkNotNullParameter(str1, "str1");
            // Count the table separators to size the cell 60dp per column
            int k = 0;
            int index = StringsKt.indexOf(str1, ":----------:|", 0, false);
            while (true) {
                if (-1 == index) {
                    break;
                }
                index = StringsKt.indexOf(str1, ":----------:|", index + 1, false);
                k++;
            }
            Context context = vh.view.getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            // Density is cut to an int before multiplying, so at density 2.75 with k = 2 the width
            // is 2 * 60 * 2 = 240 pixels.
            titleText.setWidth((int) context.getResources().getDisplayMetrics().density * 60 * k);
        }
        // Unit 2 means scaled pixels, so the size follows the user's font scale.
        titleText.setTextSize(2, (float) this.textSize);
        if (this.readOnly) {
            addBtn.setVisibility(View.GONE);
            // Read-only rendering trims the title; edit mode shows it untrimmed.
            String obj = node.title.trim();
            Markwon renderer = this.textRenderer;
            renderer.setMarkdown(titleText, obj);
        } else {
            addBtn.setVisibility(View.VISIBLE);
            titleText.setText(node.title);
        }
        // Listeners are set on every bind, so a recycled view reports the node it now shows.
        titleText.setOnClickListener(v -> actionListener.onItemOne(data));
        addBtn.setOnClickListener(new ClickDispatcher(this, 3, data));
        if (!this.readOnly) {
            titleText.setOnLongClickListener(new MultiLongClickListener(this, 2, data));
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public void refresh() {
    }
}
